/*
 * Bundles four nullable Int fields with an optional nested MaintenanceInfo; the class itself
 * applies no validation.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class MaintenanceData(
    val ddayCount: Int?,
    val isJoin: Int?,
    val isMaintenance: Int?,
    val maintenanceInfo: MaintenanceInfo?,
    val isVersionCheck: Int?
)
