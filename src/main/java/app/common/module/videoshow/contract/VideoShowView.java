package app.common.module.videoshow.contract;

/**
 * The view of VideoShowPresenter: each request's result (or its error, often with null data)
 * comes back under the result code the caller gave, and the page shows its loading state while an
 * upload runs (the fragments' base class has both; the activities' views give them).
 */
public interface VideoShowView {

    void onResult(int type, Object data);

    void showLoading();

    void hideLoading();
}
