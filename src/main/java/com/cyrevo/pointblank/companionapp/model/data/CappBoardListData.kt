/*
 * Pairs a CappBoardData list with a result code and page and row totals.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class CappBoardListData(
    val result: Int,
    val totalPages: Int,
    val totalRows: Int,
    val cappBoards: List<CappBoardData>
)
