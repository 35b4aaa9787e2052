package framework.mvp.core.integration.lifecycle;

/** A fragment that loads its data when first shown rather than when created. */
public interface LazyLoadable {
    boolean isLazyLoadEnabled();
}
