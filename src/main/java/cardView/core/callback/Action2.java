package cardView.core.callback;

/** A deferred action with no argument that returns a value (a Kotlin () -> Any? seen from Java). */
public interface Action2 {
    Object invoke();
}
