/*
 * Groups two CallDataInner records, one for the caller and one for the offer.
 */
package it.ralrinix.tbk.call

data class CallData(

    val caller: CallDataInner,
    val offer: CallDataInner

)
