/*
 * Holds one gift's idx, title, two descriptions and image URL, all nullable.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class GiftData(
    val description1: String?,
    val description2: String?,
    val idx: Int?,
    val imageUrl: String?,
    val title: String?
)
