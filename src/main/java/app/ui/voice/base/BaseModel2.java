/*
 * Empty abstract base class with one type parameter M and no members.
 */
package app.ui.voice.base;

public abstract class BaseModel2<M> {
}
