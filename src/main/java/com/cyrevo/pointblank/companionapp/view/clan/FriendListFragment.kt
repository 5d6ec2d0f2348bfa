/*
 * Lists the user's friends with sorting and search, as the FriendContract view driven by
 * FriendListPresenter. onViewCreated attaches the adapter, the sort spinner and the search box,
 * then asks the presenter for the list. The presenter answers through showLoading, showFriends,
 * showNoFriends, showError or showSessionExpired. The adapter keeps allFriends, the full result,
 * and displayedFriends, the rows shown. Search and sort rebuild displayedFriends from allFriends,
 * so the full result is never lost. The retry button repeats the load, and presenter work is
 * disposed when the view is destroyed.
 */
package com.cyrevo.pointblank.companionapp.view.clan

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.cyrevo.PointBlank.CompanionApp.ph.R
import com.cyrevo.pointblank.companionapp.ActivityUtils
import com.cyrevo.pointblank.companionapp.contract.FriendContract
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel
import com.cyrevo.pointblank.companionapp.model.data.FriendData
import com.cyrevo.pointblank.companionapp.presenter.FriendListPresenter
import com.cyrevo.pointblank.companionapp.view.BaseFragment

class FriendListFragment: BaseFragment(), FriendContract.FriendView {

    /**
     * Built on first use from the inherited apiService. That service must be a PointBlankApiModel,
     * or the cast throws.
     */
    private val presenter by lazy { FriendListPresenter(this, apiService as PointBlankApiModel) }
    /**
     * Lazy and held by the fragment, so the same adapter and its two lists outlive a destroyed
     * view and are attached again in onViewCreated.
     */
    private val friendListAdapter by lazy {
        FriendAdapter()
    }

    /**
     * Both lists are replaced with the new result, then sorted by rank whatever the spinner
     * currently shows.
     */
    override fun showFriends(friendList: List<FriendData>) {
        friendListAdapter.allFriends.clear()
        friendListAdapter.allFriends.addAll(friendList)
        friendListAdapter.displayedFriends.clear()
        friendListAdapter.displayedFriends.addAll(friendList)
        friendListAdapter.notifyDataSetChanged()
        friendListAdapter.sortByRank()
    }

    override fun showNoFriends() {
        requireView().findViewById<LinearLayout>(R.id.linearLayout_friendListFragment_noFriendContainer).visibility = View.VISIBLE
    }

    override fun showLoading(isLoading: Boolean) {
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        requireView().findViewById<ProgressBar>(R.id.progressBar_friendListFragment_loading).visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }

    override fun showSessionExpired() {
        super.handleSessionExpired()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_friend_list, container, false)
    }

    /**
     * Presenter work is disposed with the view, so a load in flight while the app is paused still
     * shows.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.disposeAll()
    }

    /**
     * Runs whenever the fragment leaves the foreground, so the keyboard is hidden.
     */
    override fun onPause() {
        super.onPause()
        ActivityUtils.hideKeyboard(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recyclerView_friendListFragment_friends).adapter = friendListAdapter
        if(context != null) {
            val spinnerAdapter = ArrayAdapter.createFromResource(requireContext(),
                R.array.friend_list_sort_category_array, com.google.android.material.R.layout.support_simple_spinner_dropdown_item)
            requireView().findViewById<Spinner>(R.id.spinner_friendListFragment_sort).adapter = spinnerAdapter

            requireView().findViewById<Spinner>(R.id.spinner_friendListFragment_sort).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                    // Positions follow the order of friend_list_sort_category_array: 0 sorts by
                    // rank and 1 by nickname. Any other position leaves the order as it is.
                    when(position) {
                        0 -> friendListAdapter.sortByRank()
                        1 -> friendListAdapter.sortByNickname()
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                    //no-op
                }
            }
        }
        // Looks up the SearchView's inner text field by the library id. If that field is not
        // found, no length cap is set.
        val searchViewEditText = requireView().findViewById<SearchView>(R.id.searchView_friendListFragment_searchFriend).findViewById<TextView>(com.google.android.material.R.id.search_src_text)
        if(searchViewEditText != null) {
            // Typed queries are capped at 16 characters.
            searchViewEditText.filters = arrayOf(InputFilter.LengthFilter(16))
        }
        requireView().findViewById<SearchView>(R.id.searchView_friendListFragment_searchFriend).setOnTouchListener(object: View.OnTouchListener {
            // Returning true consumes every touch, so the SearchView's own touch handling never
            // runs. A press only expands it, through isIconified = false.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if(event != null) {
                    if(event.action == MotionEvent.ACTION_DOWN) {
                        requireView().findViewById<SearchView>(R.id.searchView_friendListFragment_searchFriend).isIconified = false
                    }
                }
                return true
            }

        })
        requireView().findViewById<SearchView>(R.id.searchView_friendListFragment_searchFriend).setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            // Filtering starts again from the full list, so each submit keeps the friends matching
            // that query alone. A friend with a null nickname gives null, not false, and
            // is kept. A query of only whitespace changes nothing. Returning false leaves the
            // submit to the SearchView's default handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if(query != null) {
                    val trimmedQuery = query.trim()
                    if(trimmedQuery.length > 0) {
                        val friendAdapter = friendListAdapter
                        val selectedIndex = requireView().findViewById<Spinner>(R.id.spinner_friendListFragment_sort).selectedItemPosition
                        val currentQuery = trimmedQuery.lowercase()
                        // Keep only friends whose nickname contains the query
                        friendAdapter.displayedFriends.clear()
                        friendAdapter.displayedFriends.addAll(friendAdapter.allFriends)
                        // For example, the query "  Ace " becomes "ace". The nickname "BigAce"
                        // lowercases to "bigace", which contains it, so it stays. "Bob" gives
                        // false and is removed.
                        friendAdapter.displayedFriends.removeAll { curFriend ->
                            curFriend.nickname?.lowercase()?.contains(currentQuery) == false
                        }
                        // The filtered rows are put back into the order the spinner currently
                        // shows.
                        when(selectedIndex) {
                            0 -> friendAdapter.sortByRank()
                            1 -> friendAdapter.sortByNickname()
                        }
                    }
                }


                return false
            }

            // Typing alone never filters. Only when the text is cleared to empty does the full
            // list come back, sorted by the spinner's choice.
            override fun onQueryTextChange(query: String?): Boolean {
                if(query != null) {
                    if(query.length == 0) {
                        val friendAdapter = friendListAdapter
                        val selectedIndex = requireView().findViewById<Spinner>(R.id.spinner_friendListFragment_sort).selectedItemPosition
                        friendAdapter.displayedFriends.clear()
                        friendAdapter.displayedFriends.addAll(friendAdapter.allFriends)
                        when(selectedIndex) {
                            0 -> friendAdapter.sortByRank()
                            1 -> friendAdapter.sortByNickname()
                        }
                    }
                }
                return false
            }
        })
        // The retry button goes through loadFriends, which resets the loading and error state
        // before reloading.
        requireView().findViewById<Button>(R.id.button_errorFragment_retry).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    loadFriends()
                }
            }
        )
        // First load, using the token and serviceUid inherited from BaseFragment.
        presenter.loadFriendList(token, serviceUid)
    }


    /**
     * Shows the loading bar and hides the error container before asking again, so a retry starts
     * from the loading state rather than the error.
     */
    private fun loadFriends() {
        this@FriendListFragment.requireView().findViewById<ProgressBar>(R.id.progressBar_friendListFragment_loading).visibility = View.VISIBLE
        this@FriendListFragment.requireView().findViewById<LinearLayout>(R.id.linearLayout_errorFragment_container).visibility = View.INVISIBLE
        presenter.loadFriendList(this@FriendListFragment.token, this@FriendListFragment.serviceUid)
    }

    override fun showError() {
        requireView().findViewById<LinearLayout>(R.id.linearLayout_errorFragment_container).visibility = View.VISIBLE
    }

    /**
     * Whenever the fragment is reported not visible to the user, the keyboard is hidden, just as
     * in onPause.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(!isVisibleToUser) {
            ActivityUtils.hideKeyboard(activity)
        }
    }
}
