/*
 * Bundles the channel settings as strings: asterixIp, provider, AGI user, password and context,
 * callerId and trunk.
 */
package it.ralrinix.tbk.call

data class ChannelData(
    val asterixIp: String,
    val provider: String,
    val agiUser: String,
    val agiPassword: String,
    val agiContext: String,
    val callerId: String,
    val trunk: String,
)
