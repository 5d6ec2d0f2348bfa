package com.cyrevo.pointblank.companionapp.contract;

import com.cyrevo.pointblank.companionapp.model.data.FriendData;

import java.util.List;

/**
 * This is friends contract fro friends loading
 */
public interface FriendContract {

    /**
     * Has showLoading(boolean) and the showError/showSessionExpired pair, and implementers must
     * provide all three.
     */
    interface FriendView {
        void showFriends(List<FriendData> friends);

        void showNoFriends();

        void showLoading(boolean show);

        void showError();

        void showSessionExpired();
    }
}
