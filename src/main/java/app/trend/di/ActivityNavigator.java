/*
 * Declares member-injection entry points for nine trend screens, one inject overload per activity,
 * and a Builder that takes a TrendDetailView and an AppComponent before build() returns the
 * component.
 */
package app.trend.di;

import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.trend.mvp.ui.activity.AlbumBigImageActivity;
import com.norvadex.needou.trend.mvp.ui.activity.MainActivity;
import com.norvadex.needou.trend.mvp.ui.activity.PhonographDetailActivity;
import com.norvadex.needou.trend.mvp.ui.activity.PhonographPublishActivity;
import com.norvadex.needou.trend.mvp.ui.activity.PostNewsActivity;
import com.norvadex.needou.trend.mvp.ui.activity.ReportActivity;
import com.norvadex.needou.trend.mvp.ui.activity.TrendDetailActivity;
import com.norvadex.needou.trend.mvp.ui.activity.TrendLoveActivity;
import com.norvadex.needou.trend.mvp.ui.activity.TrendNoticeActivity;

public interface ActivityNavigator {

    /**
     * Overloads are chosen by the static type of the argument, so a subclass instance passed as
     * its base type selects the base overload.
     */
    void inject(ReportActivity activity);

    void inject(PostNewsActivity activity);

    void inject(AlbumBigImageActivity activity);

    void inject(MainActivity activity);

    void inject(PhonographPublishActivity activity);

    void inject(TrendDetailActivity activity);

    void inject(TrendLoveActivity activity);

    void inject(PhonographDetailActivity activity);

    void inject(TrendNoticeActivity activity);

    /**
     * Setters return the Builder itself so the view and app component can be supplied in one
     * chained expression ending in build().
     */
    interface Builder {
        ActivityNavigator.Builder view(TrendDetailView view);

        ActivityNavigator.Builder appComponent(AppComponent appComponent);

        ActivityNavigator build();
    }
}
