/*
 * Empty marker interface with no methods; implementing types gain only the type.
 */
package app.media.gl.api;

public interface Marker {}
