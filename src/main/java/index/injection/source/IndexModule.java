package index.injection.source;

/**
 * What IndexComponent.Builder.indexModule takes: the screen that IndexPresenter reports to. Every
 * index screen is one (through PresenterMembersInjector), so the builder is handed the fragment
 * itself.
 */
public interface IndexModule {

    /**
     * A result of the presenter, tagged with the code the screen asked with.
     */
    void onCallBack(int code, Object data);

    /**
     * The heart signal was set; the screen learns the new state through onCallBack as well.
     */
    default void updateHeartState(boolean opened) {
    }
}
