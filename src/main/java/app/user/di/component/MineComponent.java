/*
 * Declares the injection contract for the mine screens and the builder that creates it, and
 * DaggerMineComponent implements both. MineFragment and FastPayDialogFragment each have two entry
 * points, an overloaded inject and a named inject method, and callers may use either.
 */
package app.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.user.mvp.contract.IMineView;

import com.norvadex.needou.user.mvp.ui.activity.FragmentDialogActivity;
import com.norvadex.needou.user.mvp.ui.activity.IntimacyDialogContainerActivity;
import com.norvadex.needou.user.mvp.ui.activity.SingTopFragmentDialogActivity;
import com.norvadex.needou.user.mvp.ui.fragment.AdRewardDescFragment;
import com.norvadex.needou.user.mvp.ui.fragment.FastPayDialogFragment;
import com.norvadex.needou.user.mvp.ui.fragment.IntegralDetailFragment;
import com.norvadex.needou.user.mvp.ui.fragment.MineFragment;
import com.norvadex.needou.user.mvp.ui.fragment.MyVisitorFragment;
import com.norvadex.needou.user.mvp.ui.fragment.TransformRecordFragment;

// Injects the MinePresenter built from MineModule and AppComponent into the mine screens.
public interface MineComponent {
    void injectMineFragment(MineFragment mineFragment);

    void inject(MineFragment mineFragment);

    void inject(FastPayDialogFragment fragment);

    void injectIntegralDetailFragment(IntegralDetailFragment twoFragment);

    void injectSingTopFragmentDialogActivity(SingTopFragmentDialogActivity singTopFragmentDialogActivity);

    void injectMyVisitorFragment(MyVisitorFragment fragment);

    void injectIntimacyDialogContainerActivity(IntimacyDialogContainerActivity intimacyDialogContainerActivity);

    void injectFragmentDialogActivity(FragmentDialogActivity activity);

    void injectAdRewardDescFragment(AdRewardDescFragment fragment);

    void injectFastPayDialogFragment(FastPayDialogFragment fragment);

    void injectTransformRecordFragment(TransformRecordFragment fragment);


    /**
     * DaggerMineComponent's build() checks for both an AppComponent and an IMineView before
     * creating the component. mineModule, mineFragment and view take the same type, and in that
     * implementation they fill the same slot, so setting one after another replaces the earlier
     * value.
     */
    interface Builder {
        Builder appComponent(AppComponent component);

        Builder mineModule(IMineView module);

        Builder mineFragment(IMineView view);

        Builder view(IMineView view);

        MineComponent build();
    }
}
