/*
 * Holds one clan record whose fields are all immutable and non-null.
 */
package com.cyrevo.pointblank.companionapp.model.data

/**
 * Equality, hashing and copy cover all fifteen fields by value.
 */
data class ClanData(
    val clanId: Int,
    val curper: Int,
    val exp: Int,
    val lose: Int,
    val mark: Int,
    val match: Int,
    val maxper: Int,
    val mnick: String,
    val mrank: Int,
    val muid: Int,
    val name: String,
    val tlose: Int,
    val tmatch: Int,
    val twin: Int,
    val win: Int,
)
