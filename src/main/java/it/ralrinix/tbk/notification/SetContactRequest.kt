/*
 * Holds a mutable, non-null contact string together with its type string.
 */
package it.ralrinix.tbk.notification

data class SetContactRequest(
    var type:        String,
    var contact:     String,
)
