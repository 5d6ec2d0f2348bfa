/*
 * Holds one board post; CappBoardListData, BoardMainData and CappBoardViewData reuse it, and
 * equality compares all eleven fields.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class CappBoardData(
    val contents: String,
    val contentsShort: String,
    val createDate: String,
    val fileType: String,
    val filesFilePath: String,
    val title: String,
    val idx: Int,
    val mainView: Int,
    val serviceCode: Int,
    val category: Int,
    val topView: Int
)
