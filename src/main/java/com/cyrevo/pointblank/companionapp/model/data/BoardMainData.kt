/*
 * Bundles a result code with banner, media and board lists in one value.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class BoardMainData(
    val result: Int,
    val banners: List<BannerData>,
    val boardMedias: List<BoardMediaData>,
    val cappBoards: List<CappBoardData>
)
