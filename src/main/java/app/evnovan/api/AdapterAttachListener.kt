/*
 * Combines the attach and detach adapter contracts into one interface.
 */
package app.evnovan.api

interface AdapterAttachListener : AdapterAttacher, AdapterDetacher
