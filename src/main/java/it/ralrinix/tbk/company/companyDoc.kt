/*
 * Mutable record of a media item: numeric id, optional type, subtype and description, and a
 * required upload time.
 */
package it.ralrinix.tbk.company

import java.time.LocalDateTime

data class companyDoc(
    var mediaId: Int,
    var type: String?,
    var subtype: String?,
    var description: String?,
    var dateUpload: LocalDateTime
)
