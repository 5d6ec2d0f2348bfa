/*
 * Pairs a view with a presenter that loads the user's clan by token and uid and shows one of four
 * outcomes.
 */
package com.cyrevo.pointblank.companionapp.contract;

import com.cyrevo.pointblank.companionapp.model.data.ClanData;

public interface ClanContract {
    interface ClanView {
        void showClan(ClanData clanData);

        void showEmpty();

        void onSessionExpired();

        void showError();
    }

    interface ClanPresenter {
        void loadUserClan(String accessToken, String serviceUid);

        void dispose();
    }
}
