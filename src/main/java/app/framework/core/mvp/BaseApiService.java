package app.framework.core.mvp;

/**
 * The common type of the app's data services that a presenter reads through (its model).
 */
public interface BaseApiService {
}
