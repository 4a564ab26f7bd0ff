/*
 * Has the same three fields as noificationContents: a code, a description and a selection flag.
 */
package it.ralrinix.tbk.notification

data class noificationSettings(
    var code:        String,
    var description: String,
    var isSelected: Boolean                // Valore obbligatorio

)
