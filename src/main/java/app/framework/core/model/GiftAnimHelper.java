package app.framework.core.model;

/**
 * The model side of a screen's MVP contract (MVPArms' IModel role): a model lets its resources go
 * when its presenter is destroyed. BaseModel provides it.
 */
public interface GiftAnimHelper {

    void onDestroy();
}
