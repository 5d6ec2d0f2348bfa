/*
 * Holds one banner's text, link and placement strings plus integer idx and sort fields.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class BannerData(
    val contents: String,
    val filesFilePath: String,
    val link: String,
    val linkTarget: String,
    val place: String,
    val position: String,
    val title: String,
    val type: String,
    val idx: Int,
    val sort: Int
)
