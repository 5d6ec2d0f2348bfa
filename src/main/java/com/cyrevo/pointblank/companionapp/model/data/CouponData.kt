/*
 * Pairs a numeric result with a coupon code, both required and immutable.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class CouponData(
    val result: Int,
    val couponCode: String,
)
