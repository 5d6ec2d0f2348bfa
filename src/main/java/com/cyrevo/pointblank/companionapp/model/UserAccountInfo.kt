/*
 * Pairs a login ID with its password; data-class equality compares both fields.
 */
package com.cyrevo.pointblank.companionapp.model

data class UserAccountInfo(
    val id: String,
    val password: String
)
