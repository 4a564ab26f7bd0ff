/*
 * Carries a results string plus an error code and an error description, all non-null strings.
 */
package it.ralrinix.tbk.notification

data class results(
    var results:        String,
    var error_code:  String,
    var error_description:  String
)
