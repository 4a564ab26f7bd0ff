/*
 * Holds one mutable integer, results, in a data class.
 */
package it.ralrinix.tbk.freight

data class AlikeResult(
  var results: Int
)
