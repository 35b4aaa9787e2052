/*
 * Groups five listener interfaces; only EventListener declares a method, which takes an
 * EngineEvent.
 */
package engine;

public interface EngineCallbacks {
    interface LifecycleListener {

    }

    interface EventListener {
        void onEvent(EngineEvent event);
    }

    interface ResourceListener {

    }

    interface StateListener {

    }

    interface ErrorListener {

    }
}
