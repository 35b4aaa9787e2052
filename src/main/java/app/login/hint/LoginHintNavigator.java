package app.login.hint;

/**
 * What a page's retry after a failed load does by default (the quick-pay dialog hands its retry on
 * to it): the page reloads by itself, so nothing is shown here.
 */
public final class LoginHintNavigator {

    private LoginHintNavigator() {
    }

    public static void showHint(Object page) {
    }
}
