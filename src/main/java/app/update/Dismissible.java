/*
 * Declares a single dismiss() operation with no arguments or result.
 */
package app.update;

public interface Dismissible {

    void dismiss();
}
