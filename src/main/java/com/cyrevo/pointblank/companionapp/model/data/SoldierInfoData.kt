/*
 * Holds one player's soldier statistics: rank and experience, match results, kills and deaths by
 * weapon class, ratios, nickname and clan details. The ratios are stored as given and are not
 * computed from the counts here.
 */
package com.cyrevo.pointblank.companionapp.model.data

/**
 * Every property is nullable with no default, so callers must pass each one, even if it is null.
 * Readers must handle a missing value for every field.
 */
data class SoldierInfoData(

    val currentRankExp : Int?,
    val currentRankMaxExp : Int?,
    val death_Assault : Int?,
    val death_Mg : Int?,
    val death_Shotgun : Int?,
    val death_Smg : Int?,
    val death_Sniper : Int?,
    val headshotRatio : Float?,
    val i32Assist : Int?,
    val i32DKill : Int?,
    val i32Death : Int?,
    val i32Draw : Int?,
    val i32Exp : Int?,
    val i32HeadShot : Int?,
    val i32Kill : Int?,
    val i32Lose : Int?,
    val i32Rank : Int?,
    val i32Win : Int?,
    val kdRatio : Float?,
    val kill_Assault : Int?,
    val kill_Mg : Int?,
    val kill_Shotgun : Int?,
    val kill_Smg : Int?,
    val kill_Sniper : Int?,
    val rank : Int?,
    val sdtClanRanking : String?,
    val strClanName : String?,
    val strUNickname : String?,
    val ui32ClanMark : Int?,
    val usn : Int?,
    val winRatio : Float?
)
