/*
 * An unchecked exception that carries only a message string.
 */
package com.zalvirex.kingsconference.kingschatlogin

/**
 * Exception passed to KingsLoginCallback.onError.
 */
class KingsLoginException : RuntimeException {

    constructor(message: String) : super(message)

    /**
     * Prints the bare message, without the class name in front.
     */
    override fun toString(): String {
        return message ?: ""
    }
}
