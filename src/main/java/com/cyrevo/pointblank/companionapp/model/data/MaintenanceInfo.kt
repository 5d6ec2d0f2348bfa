/*
 * Holds maintenance text and times as unparsed, nullable Strings, plus a nullable Int idx.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class MaintenanceInfo(
    val contents: String?,
    val endTime: String?,
    val idx: Int?,
    val regdate: String?,
    val startTime: String?,
    val title: String?
)
