/*
 * Compound view that inflates the chat layout into itself and, once inflation finishes, sets up
 * the inner RecyclerView with a vertical LinearLayoutManager, a DefaultItemAnimator and a new
 * ChatAdapter. The adapter is created only in onFinishInflate, which runs when the view comes from
 * XML. ChatActivity reaches the list through this adapter and the same RecyclerView id.
 */
package com.cyrevo.pointblank.companionapp.view.chat

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrevo.PointBlank.CompanionApp.ph.R

class ChatViewLayout(
    private val paramContext: Context, attrs: AttributeSet?
) : LinearLayout(paramContext, attrs) {

    /**
     * Null until onFinishInflate, then an empty ChatAdapter that the host activity fills.
     */
    internal var adapter: ChatAdapter? = null

    init {
        val inflater = paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_chat_view_layout, this)

        // get variables (if any)
        val styledAttributes: TypedArray
        if (attrs != null) {
            styledAttributes = paramContext.obtainStyledAttributes(
                attrs, R.styleable.ChatViewLayout
            )

            styledAttributes.recycle()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val chatRecyclerView = findViewById<RecyclerView>(R.id.recyclerView_chatViewLayout)
        chatRecyclerView.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView_chatViewLayout).itemAnimator =
            DefaultItemAnimator()
        adapter = ChatAdapter()
        findViewById<RecyclerView>(R.id.recyclerView_chatViewLayout).adapter = adapter
    }
}
