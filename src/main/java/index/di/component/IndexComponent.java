/*
 * Declares the index DI component's contract: it injects a presenter into each of five index
 * fragments. It is assembled through a Builder that needs both an IndexModule and an AppComponent
 * before build().
 */
package index.di.component;

import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.index.mvp.ui.fragment.ClipGiftDialogFragment;
import com.norvadex.needou.index.mvp.ui.fragment.IndexContentFragment;
import com.norvadex.needou.index.mvp.ui.fragment.IndexDatingFragment;
import com.norvadex.needou.index.mvp.ui.fragment.IndexFragment;
import com.norvadex.needou.index.mvp.ui.fragment.IndexUserNearFragment;
import index.injection.source.IndexModule;

public interface IndexComponent {
    void injectIndex(IndexFragment fragment);
    void injectIndexContent(IndexContentFragment fragment);
    void injectIndexUserNear(IndexUserNearFragment fragment);
    void injectIndexDating(IndexDatingFragment fragment);
    void injectClipGiftDialog(ClipGiftDialogFragment fragment);

    /**
     * Setters return the Builder so calls can chain, and build() comes last.
     */
    interface Builder {
        Builder indexModule(IndexModule indexModule);

        Builder appComponent(AppComponent appComponent);

        IndexComponent build();
    }
}
