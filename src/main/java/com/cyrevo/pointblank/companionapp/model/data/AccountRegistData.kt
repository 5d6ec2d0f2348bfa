package com.cyrevo.pointblank.companionapp.model.data

/**
 * Immutable result object; use copy() to get one with a field changed.
 */
data class AccountRegistData(
    val resultCode: Int,
    val resultMsg: String,
    val uid: Int
)
