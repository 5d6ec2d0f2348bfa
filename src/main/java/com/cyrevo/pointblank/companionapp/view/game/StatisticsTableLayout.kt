/*
 * Compound view showing four header cells above a four-by-four grid of TextViews. Header strings
 * are read from XML attributes in init and written to the header views in onFinishInflate, so they
 * take effect only when the view is inflated from XML. Callers fill body cells one at a time with
 * setCell, using 1-based row and column numbers. The first row is drawn in the blue colour and
 * rows two to four in purple.
 */
package com.cyrevo.pointblank.companionapp.view.game

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyrevo.PointBlank.CompanionApp.ph.R

class StatisticsTableLayout(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    // Sets header text of the table.

    private var header1Text: String? = null
    /**
     * The header fields hold the attribute values only until onFinishInflate copies them into the
     * header TextViews.
     */
    private var header2Text: String? = null
    private var header3Text: String? = null
    private var header4Text: String? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this view as root attaches the table's children directly, so the later
        // findViewById calls search this view's own subtree.
        inflater.inflate(R.layout.layout_statistics_table, this)

        // get variables (if any)
        val styledAttributes: TypedArray
        if (attrs != null) {
            styledAttributes = context.obtainStyledAttributes(
                attrs, R.styleable.StatisticsTableLayout
            )
            // getString returns null for an attribute not set in the layout XML, and that null
            // later becomes an empty header.
            header1Text = styledAttributes.getString(R.styleable.StatisticsTableLayout_header1)
            header2Text = styledAttributes.getString(R.styleable.StatisticsTableLayout_header2)
            header3Text = styledAttributes.getString(R.styleable.StatisticsTableLayout_header3)
            header4Text = styledAttributes.getString(R.styleable.StatisticsTableLayout_header4)

            // TypedArray must be recycled after use, so every value needed is copied out above
            // first.
            styledAttributes.recycle()
        }
    }


    /**
     * Writes text into one body cell and sets its colour. row and col must each be 1 to 4; any
     * other value matches no branch, and the call does nothing without throwing. For example,
     * setCell("17", 1, 3) puts "17" in row1col3 in the blue colour, setCell("17", 3, 3) puts it in
     * row3col3 in purple, and setCell("17", 5, 3) changes nothing.
     */
    fun setCell(text: String, row: Int, col: Int) {
        when (row) {
             // Only the first row uses pointBlankBlueText. The colour is set again on every call,
             // so it holds even if something else has changed it.
             1 -> when (col) {
                1 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row1col1)
                    view.text = text
                    // ContextCompat.getColor resolves the colour resource for this view's context
                    // on every Android version the library supports.
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankBlueText))
                }
                2 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row1col2)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankBlueText))
                }
                3 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row1col3)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankBlueText))
                }
                4 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row1col4)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankBlueText))
                }
            }

            // Rows two to four share pointBlankPurple. Each branch repeats the same lookup, text
            // and colour steps with its own view id, so adding a column means one more branch
            // under every row.
            2 -> when (col) {
                1 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row2col1)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
                2 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row2col2)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
                3 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row2col3)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
                4 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row2col4)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
            }

            // Same pattern as row two, using the row-three view ids.
            3 -> when (col) {
                1 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row3col1)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
                2 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row3col2)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
                3 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row3col3)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
                4 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row3col4)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
            }

            // Same pattern as row two, using the row-four view ids.
            4 -> when (col) {
                1 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row4col1)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
                2 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row4col2)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
                3 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row4col3)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
                4 -> {
                    val view = findViewById<TextView>(R.id.textView_statisticsTableLayout_row4col4)
                    view.text = text
                    view.setTextColor(ContextCompat.getColor(context, R.color.pointBlankPurple))
                }
            }
        }
    }


    /**
     * Copies the stored headers into the header TextViews. A header whose attribute was absent is
     * set to null, and the TextView then shows empty text.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.textView_statisticsTableLayout_header1).text = header1Text
        findViewById<TextView>(R.id.textView_statisticsTableLayout_header2).text = header2Text
        findViewById<TextView>(R.id.textView_statisticsTableLayout_header3).text = header3Text
        findViewById<TextView>(R.id.textView_statisticsTableLayout_header4).text = header4Text
    }
}
