package core.navigation.router.api.launcher;

import app.routing.core.api.launcher.ChatManagerHolder;

/** The app's router under the name the route injectors call it by (see ChatManagerHolder). */
public class Router extends ChatManagerHolder {

    private static final Router INSTANCE = new Router();

    public static Router getInstance() {
        return INSTANCE;
    }
}
