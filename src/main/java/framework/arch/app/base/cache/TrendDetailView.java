package framework.arch.app.base.cache;

/** The kinds of page cache, by the number of entries each may hold. */
public final class TrendDetailView {
    public static final int ACTIVITY_CACHE = 80;
    public static final int FRAGMENT_CACHE = 80;
}
