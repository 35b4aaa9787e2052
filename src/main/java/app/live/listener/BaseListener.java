/*
 * Empty interface that declares no methods for implementers to provide.
 */
package app.live.listener;

public interface BaseListener {
}
