/*
 * Holds one contact string with three independent flags for SMS, WhatsApp and email.
 */
package it.ralrinix.tbk.notification

data class contacts(
    var contact:        String,
    var isSelectedSms:  Boolean,
    var isSelectedWhatsapp:  Boolean,
    var isSelectedEmail:  Boolean
)
