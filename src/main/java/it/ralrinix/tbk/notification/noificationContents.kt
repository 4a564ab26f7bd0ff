/*
 * Holds a code, its description text and a selection flag, all mutable.
 */
package it.ralrinix.tbk.notification

data class noificationContents(
    var code:        String,
    var description: String,
    var isSelected: Boolean                // Valore obbligatorio

)
