/*
 * Builds and shows a focusable popup anchored below a given view. The popup holds a RecyclerView
 * from the ayp_player_menu layout, whose adapter receives the entries kept in the list a. Each
 * call to a creates a new view hierarchy and a new PopupWindow.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.a.a

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.R

class a_2(private val c: Context) : com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.a.b_2 {
    /**
     * Entries handed to the list adapter each time the popup is shown.
     */
    private val a: MutableList<com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.a.a_2> = mutableListOf()
    /**
     * Replaced by a new PopupWindow on every call to a.
     */
    private var b_4: PopupWindow? = null

    override fun a(anchorView: View) {
        val inflater = c.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // A null parent means the inflated root gets no layout params from a container, and the
        // PopupWindow sizes it instead.
        val popupView = inflater.inflate(R.layout.ayp_player_menu, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(c)
        recyclerView.adapter = b_2(c, a)
        recyclerView.setHasFixedSize(true)

        b_4 = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        b_4!!.contentView = popupView
        // Focusable lets the popup take key input such as Back while it is open.
        b_4!!.isFocusable = true
        b_4!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        b_4!!.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Both offsets are -12 times ayp_8dp. At 8dp and density 2 that is 16px, giving -192px, so
        // the popup shifts left of and up from the anchor's lower-left corner.
        val xOffset = -12 * c.resources.getDimensionPixelSize(R.dimen.ayp_8dp)
        val yOffset = -12 * c.resources.getDimensionPixelSize(R.dimen.ayp_8dp)

        b_4!!.showAsDropDown(anchorView, xOffset, yOffset)

        a.apply {
            if (size == 0) {
                com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.a.b_2::class.java.name
            }
        }
    }
}
