/*
 * Holds six immutable account fields, which a data class compares by value.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class AccountData(
    val banCode: Int,
    val expireData: String,
    val serviceGradeCode: Int,
    val serviceUid: Int,
    val token: String,
    val uid: Int
)
