/*
 * Wraps a single mutable, non-null code string; data class equality compares only that code.
 */
package it.ralrinix.tbk.notification

data class SetContentsRequest(
    var code:        String,
)
