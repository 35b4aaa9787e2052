// Stand-in for MVPArms' BasePresenter (com.jess.arms, not served): holds the model (M) and the view
// (V) a presenter works with, and lets them go in onDestroy.
package com.jess.arms.mvp;

public class BasePresenter<M, V> implements IPresenter {

    protected final String TAG = getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;

    public BasePresenter() {
        onStart();
    }

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
        onStart();
    }

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        if (mModel instanceof BaseModel) {
            ((BaseModel) mModel).onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
