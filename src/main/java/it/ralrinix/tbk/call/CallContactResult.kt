/*
 * Carries a result string plus the number and an error code and message.
 */
package it.ralrinix.tbk.call

data class CallContactResult(
    val result: String,
    val number: String,
    val error_code: String,
    val error_message: String
)
