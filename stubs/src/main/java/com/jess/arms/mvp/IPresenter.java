// Stand-in for MVPArms' IPresenter (com.jess.arms, not served).
package com.jess.arms.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
