/*
 * View callbacks: show ImageBean images from a given position, or show a message.
 */
package app.expose.callback;

import com.norvadex.needou.expose.model.ImageBean;

import java.util.ArrayList;

public interface ExposeView {
    void showImages(ArrayList<ImageBean> list,int currentPosition);
    void showMessage(String message);
}
