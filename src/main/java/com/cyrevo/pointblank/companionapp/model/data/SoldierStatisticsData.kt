/*
 * Carries up to three statistics records, any of which may be null, and each record pairs three
 * ratio floats with raw integer counters such as kills, deaths, wins, losses and draws.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class SoldierStatisticsData(
    val friendRecord: SoldierStatistics?,
    val friendTop30Record: SoldierStatistics?,
    val clanMemberRecord: SoldierStatistics?
) {
    data class SoldierStatistics(
        val winRatio: Float,
        val kdRatio: Float,
        val headshotRatio: Float,
        val i32Kill: Int,
        val i32Death: Int,
        val i32HeadShot: Int,
        val i32dKill: Int,
        val i32Assist: Int,
        val i32Win: Int,
        val i32Lose: Int,
        val i32Draw: Int
    )
}
