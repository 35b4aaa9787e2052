package app.live.di.component;

import app.live.mvp.contract.LiveMainView;
import com.jess.arms.di.component.AppComponent;

/**
 * The live fragments' component (DaggerLiveMainComponent): FragmentComponent's injections; its
 * builder takes the view as view (userComponent and fragment are the same).
 */
public interface LiveMainComponent extends FragmentComponent {

    static Builder builder() {
        return DaggerLiveMainComponent.builder();
    }

    interface Builder extends FragmentComponent.Builder {
        @Override
        Builder appComponent(AppComponent appComponent);

        Builder view(LiveMainView view);

        @Override
        default Builder userComponent(LiveMainView view) {
            return view(view);
        }

        @Override
        LiveMainComponent build();
    }
}
