package framework.mvp.core.integration.cache;

/** The kinds of page cache, by the number of entries each may hold. */
public final class TrendDetailView {
    public static final int ACTIVITY = 80;
    public static final int FRAGMENT = 80;
}
