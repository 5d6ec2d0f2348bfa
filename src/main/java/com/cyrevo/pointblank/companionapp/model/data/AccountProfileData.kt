package com.cyrevo.pointblank.companionapp.model.data

/**
 * All three fields are non-null Strings, and equality compares every one.
 */
data class AccountProfileData(
    val email: String,
    val nick: String,
    val id: String
)
