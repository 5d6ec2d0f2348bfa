/*
 * Flat result body that the push device-token endpoints decode into, instead of the generic
 * Response wrapper.
 */
package com.cyrevo.pointblank.companionapp.model

data class SimpleResponse(
    val resultCode: Int,
    val resultMsg: String,
    val uid: Int
)
