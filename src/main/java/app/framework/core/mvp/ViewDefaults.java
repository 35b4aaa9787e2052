package app.framework.core.mvp;

/** The default bodies of the view callbacks a page does not handle itself. */
public final class ViewDefaults {

    private ViewDefaults() {
    }

    /** A page loads its data on its first resume (YiQiBaseFragment.lazyLoad): nothing to do at the start. */
    public static void lazyLoadStart(Object page) {
    }

    public static void finishView(Object page) {
        ActivityNavigator.finishView(page);
    }
}
