// Stand-in for danmukulight's view interface (com.anbetter.danmuku, not served), under the name and
// package the code imports it by: what takes bullet comments.
package app.widget.danmu;

import com.anbetter.danmuku.model.DanMuModel;

public interface DanmuListener {
    void addDanmu(DanMuModel danmu);

    void clear();
}
