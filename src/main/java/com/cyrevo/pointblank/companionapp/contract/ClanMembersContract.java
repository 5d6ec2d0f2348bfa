package com.cyrevo.pointblank.companionapp.contract;

import com.cyrevo.pointblank.companionapp.model.data.ClanMemberData;

import java.util.List;

/**
 * This is a contract class for clan members data management
 */
public interface ClanMembersContract {

    /**
     * ClanMembersPresenter brackets each request with showLoading(true) and showLoading(false).
     * showMembers receives the list after auth-level filtering.
     */
    interface ClanMembersView {
        void showLoading(boolean show);

        void showMembers(List<ClanMemberData> members);

        void showEmpty();

        void showError();

        void onSessionExpired();
    }
}
