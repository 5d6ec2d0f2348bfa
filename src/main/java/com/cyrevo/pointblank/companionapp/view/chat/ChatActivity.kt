/*
 * Runs a chat screen backed by a Socket.IO connection. onCreate sets the custom action bar, builds
 * the socket, registers its listeners and only then connects; onDestroy disconnects and removes
 * the listeners. Socket events may arrive off the main thread, so each listener moves its work
 * onto the UI thread with runOnUiThread before touching the socket or the views. Incoming "new
 * message" events and messages typed on this device both go into the adapter owned by
 * ChatViewLayout, followed by a scroll to the newest item. The socket field is shared by the
 * listeners, the send button and onDestroy.
 */
package com.cyrevo.pointblank.companionapp.view.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cyrevo.PointBlank.CompanionApp.ph.R
import com.cyrevo.pointblank.companionapp.ActivityUtils
import com.cyrevo.pointblank.companionapp.view.BaseActivity
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.util.Date
import org.json.JSONObject

class ChatActivity : BaseActivity() {

    /**
     * Replaces the stock action bar with the inflated back-button layout. The built-in title, home
     * icon and home button are hidden and custom-view display is turned on, so only titleText
     * inside the custom view appears. A tap on the left container finishes the activity. It looks
     * up R.id.toolbar, so it must run after setContentView, as it does in onCreate.
     */
    override fun setActionBarTitle(titleText: String) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        ActivityUtils.applyGradientBackground(this)

        // When no action bar is available, none of the customisation below is applied and the
        // screen keeps no back button.
        val actionBar = supportActionBar
        if (actionBar != null) {

            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setHomeButtonEnabled(false)
            actionBar.setDisplayShowCustomEnabled(true)

            // Inflate the custom action bar with the leftButton title.
            val actionBarView = LayoutInflater.from(this).inflate(
                R.layout.layout_actionbar_back, null
            )

            val textView = actionBarView.findViewById<TextView>(R.id.textView_actionBar_title)
            textView.text = titleText

            val container = actionBarView.findViewById<FrameLayout>(R.id.frameLayout_actionBar_leftContainer)
            container.setOnClickListener {
                finish()
            }

            actionBar.customView = actionBarView
        }

    }

    /**
     * Sent as the user name when the connection opens and attached to every message this device
     * shows and sends; it is a constant, not user input.
     */
    private val nickname = "Pinocchio"
    /**
     * Null until onCreate assigns it, which is why every use goes through a safe call.
     */
    internal var socket: Socket? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_chat)

        val actionBarTitle = getString(R.string.chatActivity_actionbarTitle)
        setActionBarTitle(actionBarTitle)


        // The pointblank.chat.url system property overrides the server address; when it is unset,
        // the built-in default is used.
        val serverUrl = System.getProperty("pointblank.chat.url", "https://socket-io-chat.now.sh/")

        // Building the client does not connect it, so the listeners below are all in place before
        // connect() lets any event fire.
        socket = IO.socket(serverUrl)
        socket?.on(Socket.EVENT_CONNECT, object : Emitter.Listener {

            override fun call(vararg args: Any) {
                this@ChatActivity.runOnUiThread(Runnable {
                    socket?.emit("add user", nickname)
                })
            }
        })


        socket?.on("new message", object : Emitter.Listener {

            override fun call(vararg args: Any) {
                this@ChatActivity.runOnUiThread(Runnable {
                    // The payload must be a JSONObject with string keys username and message;
                    // getString throws JSONException if either key is absent.
                    val data = args[0] as JSONObject
                    val username = data.getString("username")
                    val message = data.getString("message")

                    // add the message to view
                    val chatViewLayout = this@ChatActivity.findViewById<ChatViewLayout>(R.id.chatViewLayout_chatActivity)
                    if (username != null && message != null) {
                        // Received messages use TYPE_PROFILE_VIEW, unlike the
                        // TYPE_CHAT_BUBBLE_RIGHT used for this device's own messages, and are
                        // stamped with the local time of arrival rather than any server time.
                        chatViewLayout.adapter?.addChatItem(
                            ChatViewItem(
                                ChatAdapter.ChatViewTypes.ChatViewType.TYPE_PROFILE_VIEW,
                                ChatData(Date(), username, message)
                            )
                        )
                        val recyclerView =
                            chatViewLayout.findViewById<RecyclerView>(R.id.recyclerView_chatViewLayout)
                        // Position itemCount - 1 is the item just added; for example, after a
                        // fifth item is added, the list scrolls to position 4.
                        recyclerView.scrollToPosition(chatViewLayout.adapter?.itemCount!! - 1)
                    }
                })
            }
        })



        socket?.on(Socket.EVENT_DISCONNECT, object : Emitter.Listener {

            override fun call(vararg args: Any) {
                this@ChatActivity.runOnUiThread(Runnable {  })
            }
        })


        socket?.on("login", object : Emitter.Listener {

            override fun call(vararg args: Any) {
                this@ChatActivity.runOnUiThread(Runnable {
                    val data = args[0] as JSONObject
                    val numUsers = data.getInt("numUsers").toString()
                })
            }
        })


        socket?.connect()


        // onSubmitTextMessageButtonClick
        this@ChatActivity.findViewById<Button>(R.id.button_chatActivity_textSubmit).setOnClickListener(object : View.OnClickListener {

            // The message is shown locally first, the field is cleared, and then it is emitted.
            // The local copy is added whether or not the emit reaches the server. An empty field
            // still adds and sends an empty message.
            override fun onClick(v: View) {
                // Get the message text from the textfield
                val editText = this@ChatActivity.findViewById<EditText>(R.id.editText_chatActivity_textField)
                // Read before the field is cleared below, which would otherwise leave this empty.
                val message = editText.text.toString()

                // Add to list
                val chatViewLayout = this@ChatActivity.findViewById<ChatViewLayout>(R.id.chatViewLayout_chatActivity)
                //build message data
                chatViewLayout.adapter?.addChatItem(
                    ChatViewItem(
                        ChatAdapter.ChatViewTypes.ChatViewType.TYPE_CHAT_BUBBLE_RIGHT,
                        ChatData(Date(), nickname, message)
                    )
                )
                // scroll the scrollview to the latest message
                val recyclerView =
                    chatViewLayout.findViewById<RecyclerView>(R.id.recyclerView_chatViewLayout)
                recyclerView.scrollToPosition(chatViewLayout.adapter?.itemCount!! - 1)
                // clear textfield
                this@ChatActivity.findViewById<EditText>(R.id.editText_chatActivity_textField).text.clear()

                // perform the sending message attempt.
                socket?.emit("new message", message)
            }
        })

    }

    override fun onDestroy() {
        // The connection and its listeners, which hold this activity, end with the screen.
        socket?.disconnect()
        // off() with no arguments drops all the listeners registered in onCreate, not only the
        // connect and message handlers.
        socket?.off()
        super.onDestroy()
    }
}
