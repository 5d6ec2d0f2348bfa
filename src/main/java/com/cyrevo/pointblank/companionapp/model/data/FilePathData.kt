/*
 * Describes one file by four immutable strings: createData, fileName, filePath and fileType.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class FilePathData(
    val createData: String,
    val fileName: String,
    val filePath: String,
    val fileType: String,
)
