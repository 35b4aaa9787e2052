package app.videoshow.feature.show.contract;

import app.videoshow.api.VideoShowApiComponent;

/**
 * The video-show activities' side of VideoShowPresenter: they close themselves and take the
 * presenter's results as events.
 */
public interface VideoShowContract {

    interface View extends VideoShowApiComponent {
        void close();

        void onEvent(int what, Object obj);

        @Override
        default void onResult(int type, Object data) {
            onEvent(type, data);
        }
    }
}
