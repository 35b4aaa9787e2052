package app.trend.di;

import app.trend.mvp.contract.TrendView;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.trend.mvp.ui.activity.TopicListDetailsActivity;
import com.norvadex.needou.trend.mvp.ui.fragment.GreatListFragment;
import com.norvadex.needou.trend.mvp.ui.fragment.PhonographFragment;
import com.norvadex.needou.trend.mvp.ui.fragment.TrendContentFragment;
import com.norvadex.needou.trend.mvp.ui.fragment.TrendFragment;
import com.norvadex.needou.trend.mvp.ui.popup.AddTopicDialog;
import com.norvadex.needou.trend.mvp.ui.popup.TrendCommendFragmentDialog;

/**
 * Gives the trend fragments, dialogs and the topic page their TrendPresenter (DaggerTrendComponent
 * is the implementation). One overload-free method per page type.
 */
public interface TrendComponent {

    void injectTrendCommendDialogOverride(TrendCommendFragmentDialog dialog);

    void injectPhonographFragmentOverride(PhonographFragment fragment);

    void injectTrendFragmentOverride(TrendFragment fragment);

    void injectGreatListFragmentOverride(GreatListFragment fragment);

    void injectTrendContentFragmentOverride(TrendContentFragment fragment);

    void injectTopicListDetailsOverride(TopicListDetailsActivity activity);

    void injectAddTopicDialogOverride(AddTopicDialog dialog);

    /** Both the view and the app component must be set before build(). */
    interface Builder {
        Builder view(TrendView view);

        Builder appComponent(AppComponent appComponent);

        TrendComponent build();
    }
}
