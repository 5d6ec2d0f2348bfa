/*
 * Wraps one CappBoardData with its file paths, previous and next idx values and a result code.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class CappBoardViewData(
    val cappBoard: CappBoardData,
    val filePaths: List<FilePathData>,
    val nextIdx: Int,
    val prevIdx: Int,
    val result: Int
)
