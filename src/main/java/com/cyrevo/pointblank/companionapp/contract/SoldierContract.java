/*
 * Declares the soldier stats screen's contract. The presenter loads either the user's stats or one
 * soldier's detail. The view renders that soldier's record, kills and ratios beside clan, friends
 * and top-friends comparisons, then reveals the main container.
 */
package com.cyrevo.pointblank.companionapp.contract;

import com.cyrevo.pointblank.companionapp.model.data.SoldierInfoData;
import com.cyrevo.pointblank.companionapp.model.data.SoldierStatisticsData;

/**
 * This is soldier contract class for soldier data management
 */
public interface SoldierContract {
    /**
     * Each ratio arrives as a float. The win, K/D and headshot gauges each have their own clear
     * method.
     */
    interface SoldierView {
        void showSessionExpired();

        void showError();

        void clearHeadshotGauges();

        /**
         * The clan, friends and top-friends comparisons each get one float per ratio, while the
         * soldier's own ratios are read from the whole SoldierInfoData.
         */
        void showClanHeadshotRatio(float value);

        void showSoldierWinRatio(SoldierInfoData soldierInfoData);

        void showSoldierKdRatio(SoldierInfoData soldierInfoData);

        void showSoldierRecord(SoldierInfoData soldierInfoData);

        void showClanStatistics(SoldierStatisticsData.SoldierStatistics soldierStatistics);

        void animateGauges();

        void showTopFriendsHeadshotRatio(float value);

        void showClanKdRatio(float value);

        void showClanWinRatio(float value);

        void showFriendsWinRatio(float value);

        void showTopFriendsWinRatio(float value);

        void showFriendsKdRatio(float value);

        void showFriendsHeadshotRatio(float value);

        void showFriendsStatistics(SoldierStatisticsData.SoldierStatistics soldierStatistics);

        void showTopFriendsStatistics(SoldierStatisticsData.SoldierStatistics soldierStatistics);

        void clearWinGauges();

        void clearKdGauges();

        void showSoldierStatistics(SoldierInfoData soldierInfoData);

        void showKillStats(SoldierInfoData soldierInfoData);

        void showSoldierHeadshotRatio(SoldierInfoData soldierInfoData);

        void showSoldierInfo(SoldierInfoData soldierInfoData);

        void hideLoadingProgress();

        void showMainContainer();

        void showTopFriendsKdRatio(float value);
    }

    interface SoldierPresenter {
        void loadSoldierStats(String accessToken, String serviceUid);

        void cancelLoads();

        /**
         * Unlike loadSoldierStats, this also takes the soldier's usn and nickname after the token
         * and uid; the leading Strings can be swapped and still compile.
         */
        void loadSoldierDetail(String accessToken, String serviceUid, int usn, String nickname);
    }
}
