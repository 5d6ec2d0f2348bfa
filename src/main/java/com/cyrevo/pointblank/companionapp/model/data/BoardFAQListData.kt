/*
 * Carries FAQ entries alongside a result value and page and row totals; each entry is a nested
 * immutable record.
 */
package com.cyrevo.pointblank.companionapp.model.data

data class BoardFAQListData(
    val result: Int,
    val totalPages: Int,
    val totalRows: Int,
    val boardFaqs: List<BoardFAQ>
) {
    data class BoardFAQ(
        val idx: Int,
        val serviceCode: Int,
        val category: Int,
        val question: String,
        val answer: String,
        val createDate: String
    )
}
