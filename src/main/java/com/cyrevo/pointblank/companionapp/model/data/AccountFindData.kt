/*
 * Wraps a result code, a message and a list of nested found-account entries, all held as read-only
 * values.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class AccountFindData(
    val resultCode: Int,
    val resultList: List<FoundedAccountResult>,
    val resultMsg: String
) {
    data class FoundedAccountResult(
        val id: String,
        val isAuth: Int,
        val uid: Int
    )
}
