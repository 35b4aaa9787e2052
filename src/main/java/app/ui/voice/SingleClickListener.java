package app.ui.voice;

/**
 * 防止重复点击: the click listener that the screens subclass, with onSingleClick run at most once a
 * second. It is OnSingleClickListener under the name the callers use.
 */
public abstract class SingleClickListener extends OnSingleClickListener {
}
