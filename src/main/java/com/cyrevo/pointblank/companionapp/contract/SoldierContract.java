package com.cyrevo.pointblank.companionapp.contract;

import com.cyrevo.pointblank.companionapp.model.data.SoldierInfoData;
import com.cyrevo.pointblank.companionapp.model.data.SoldierStatisticsData;

/**
 * This is soldier contract class for soldier data management
 */
public interface SoldierContract {
    /**
     * Each ratio arrives as a float. Soldier info and statistics have separate empty states,
     * showNoInfo and showNoStats.
     */
    interface SoldierView {
        void showLoading();

        void hideLoading();

        void showRetry();

        void showKdRatio(float f);

        void showSoldierName(SoldierInfoData soldierInfoData);

        void showSoldierLevel(SoldierInfoData soldierInfoData);

        void showSoldierImage(SoldierInfoData soldierInfoData);

        void showClanStatistics(SoldierStatisticsData.SoldierStatistics soldierStatistics);

        void showNoStats();

        void showWinRatio(float f);

        void showAssistRatio(float f);

        void showDamageRatio(float f);

        void showAccuracy(float f);

        void showRecoil(float f);

        void showScoreRatio(float f);

        void showHeadshotRatio(float f);

        void showFriendsStatistics(SoldierStatisticsData.SoldierStatistics soldierStatistics);

        void showTopFriendsStatistics(SoldierStatisticsData.SoldierStatistics soldierStatistics);

        void clearStats();

        void showNoInfo();

        void showSoldierTier(SoldierInfoData soldierInfoData);

        void showKillStats(SoldierInfoData soldierInfoData);

        void showSoldierExp(SoldierInfoData soldierInfoData);

        void showSoldierInfo(SoldierInfoData soldierInfoData);

        void showLoading2();

        void hideLoading2();

        void showTimeRatio(float f);
    }

    /**
     * loadSoldierStats takes accessToken then serviceUid. loadSoldierDetail takes three Strings
     * and an int in the declared order.
     */
    interface SoldierPresenter {
        void loadSoldierStats(String accessToken, String serviceUid);

        void loadSoldiers();

        void loadSoldierDetail(String str, String str2, int i, String str3);
    }
}
