package index.injection.source;

/**
 * What IndexComponent.Builder.indexModule takes: the screen that the presenter reports to. Every
 * index screen is one (through PresenterMembersInjector), so the builder is handed the fragment
 * itself.
 */
public interface IndexModule {
}
