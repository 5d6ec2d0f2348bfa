/*
 * Pairs a BoardMediaData list with a result code and page and row totals.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class BoardMediaListData(
    val result: Int,
    val totalPages: Int,
    val totalRows: Int,
    val boardMedias: List<BoardMediaData>
)
