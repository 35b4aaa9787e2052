/*
 * Checked exception carrying a message, with a cause that defaults to null.
 */
package com.galravan.extension.config_type

class IllegalProgressException(message: String?, cause: Throwable?) : Exception(message, cause) {
    constructor(message: String?) : this(message, null)
}
