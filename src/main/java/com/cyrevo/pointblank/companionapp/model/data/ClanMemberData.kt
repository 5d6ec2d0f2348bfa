/*
 * Holds one clan member's record, in which only level and ui8AuthLevel may be null.
 */
package com.cyrevo.pointblank.companionapp.model.data

/**
 * Nullable fields have no defaults, so callers must pass them explicitly.
 */
data class ClanMemberData(
    val assist: Int,
    val auth: Int,
    val connect: Int,
    val death: Int,
    val exp: Int,
    val headshot: Int,
    val joinDate: Int,
    val kill: Int,
    val lose: Int,
    val nick: String,
    val nickColor: Int,
    val rank: Int,
    val uid: Int,
    val win: Int,
    val level: Int?,
    val ui8AuthLevel: Int?,
)
