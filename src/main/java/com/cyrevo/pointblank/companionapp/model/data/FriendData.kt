/*
 * Holds a friend entry whose seven fields are all nullable and have no defaults.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class FriendData(
    val uid: Int?,
    val friendUid: Int?,
    val state: Int?,
    val rank: Int?,
    val nickname: String?,
    val nicknameColor: Int?,
    val ui8AuthLevel: Int?,
)
