/*
 * Same single mutable integer field, results, as AlikeResult.
 */
package it.ralrinix.tbk.freight

data class AlikeResultDto(
  var results: Int
)
