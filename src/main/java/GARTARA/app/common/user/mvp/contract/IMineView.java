package GARTARA.app.common.user.mvp.contract;

/**
 * The view contract of MinePresenter: the Mine screens get each result under the request code it
 * was loaded with, a message to show, and the end of a failed load.
 */
public interface IMineView {
    void onDataResult(int requestCode, Object data);

    void YU0UOY(String message);

    void YUO0YO0();

    String getResString(int resId);
}
