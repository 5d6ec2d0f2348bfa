/*
 * Wraps a single chat room identifier, held as a String.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class ChatRoomData(
    val chatRoomIdx: String
)
