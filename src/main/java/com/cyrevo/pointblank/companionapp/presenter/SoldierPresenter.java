package com.cyrevo.pointblank.companionapp.presenter;

import com.cyrevo.pointblank.companionapp.contract.SoldierContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.SoldierInfoData;
import com.cyrevo.pointblank.companionapp.model.data.SoldierStatisticsData;

import java.util.List;

/**
 * Presenter for the soldier screen. It loads a soldier's info first and only then that soldier's
 * statistics.
 */
public final class SoldierPresenter extends BasePresenter implements SoldierContract.SoldierPresenter {

    final SoldierContract.SoldierView view;

    public SoldierPresenter(SoldierContract.SoldierView view, PointBlankApiModel model) {
        super(model);
        this.view = view;
    }

    @Override
    public final void loadSoldiers() {
        // Only ends the tracked requests. Nothing new is started.
        disposeAll();
    }

    @Override
    public final void loadSoldierStats(final String token, final String serviceUid) {
        // The statistics request is only started inside this handler, after code 0 with non-null
        // info has been shown. Statistics therefore never load without info.
        a.b.b.b_2 subscription = (a.b.b.b_2) this.model.getSoldierInfo(token, serviceUid)
                .b(subscribeScheduler)
                .a(observeScheduler)
                .c((a.b.g_2)(new a.b.f.a_2() {
                    // A failure only hides loading. No error is shown.
                    public final void a(Throwable throwable) {
                        view.hideLoading();
                    }

                    public final void c_() {
                    }

                    public final void a_(Object object) {
                        PointBlankApiModel.Response response = (PointBlankApiModel.Response) object;
                        SoldierInfoData soldierInfo;
                        if (response.getCode() == 0 ) {
                            soldierInfo = (SoldierInfoData) response.getData();
                            if(soldierInfo != null) {
                                view.showSoldierInfo(soldierInfo);
                                view.showSoldierName(soldierInfo);
                                view.showSoldierLevel(soldierInfo);
                                view.showSoldierExp(soldierInfo);
                                view.showSoldierRank(soldierInfo);
                                view.showSoldierImage(soldierInfo);
                                view.showSoldierTier(soldierInfo);

                                a.b.b.b_2 subscription;
                                subscription = model.getSoldierStatistics(token,serviceUid)
                                        .b(subscribeScheduler)
                                        .a(observeScheduler)
                                        .c(createStatisticsObserver());
                                subscriptions.add(subscription);
                            }else{
                                // Without data the stats are cleared and a retry is offered.
                                // showLoading2 and hideLoading2 are both called, in this order.
                                view.clearStats();
                                view.showNoInfo();
                                view.showRetry();
                                view.showLoading2();
                                view.hideLoading2();
                            }
                        } else if (response.getCode() == -6 || response.getCode() == -7) {
                            // Codes -6 and -7 call showLoading. Every other non-zero code calls
                            // hideLoading.
                            view.showLoading();
                        } else
                            view.hideLoading();
                    }
                }));
        this.subscriptions.add(subscription);

    }

    @Override
    public final void loadSoldierDetail(final String token, final String serviceUid, final int usn, final String nickname) {
        SoldierPresenter baseClass = this;
        a.b.b.b_2 subscription = (a.b.b.b_2) this.model.searchSoldierByNickname(nickname, token, serviceUid)
                .b(subscribeScheduler)
                .a(observeScheduler)
                .c((a.b.g_2)(new a.b.f.a_2() {
                    public final void a(Throwable throwable) {
                        view.hideLoading();
                    }

                    public final void c_() {
                    }

                    public final void a_(Object object) {
                        PointBlankApiModel.Response response = (PointBlankApiModel.Response) object;
                        SoldierInfoData foundSoldier;
                        if (response.getCode() == 0) {
                            // An entry matches only when its nickname equals the argument exactly
                            // (compareTo is case-sensitive) and its usn equals usn. The first
                            // match wins. Each entry's nickname and usn are read without a null
                            // check.
                            List soldierList = (List) response.getData();
                            foundSoldier = null;
                            if (soldierList != null && soldierList.size() > 0) {
                                for (SoldierInfoData soldier : (List<SoldierInfoData>) soldierList) {
                                    if (soldier.getStrUNickname().compareTo(nickname) != 0) {
                                        continue;
                                    }
                                    if (soldier.getUsn().intValue() == usn) {
                                        foundSoldier = soldier;
                                        break;
                                    }
                                }
                            }
                            if(foundSoldier != null){
                                view.showSoldierInfo(foundSoldier);
                                view.showSoldierName(foundSoldier);
                                view.showSoldierLevel(foundSoldier);
                                view.showSoldierExp(foundSoldier);
                                view.showSoldierRank(foundSoldier);
                                view.showSoldierImage(foundSoldier);
                                view.showSoldierTier(foundSoldier);

                                a.b.b.b_2 subscription;
                                // Statistics for a searched soldier are requested by the usn as a
                                // string, e.g. 1234 becomes "1234".
                                subscription = model.getSoldierStatisticsByFriendUid(token,serviceUid,String.valueOf(usn))
                                        .b(subscribeScheduler)
                                        .a(observeScheduler)
                                        .c(createStatisticsObserver());
                                subscriptions.add(subscription);

                            }else{
                                view.clearStats();
                                view.showNoInfo();
                                view.showRetry();
                                view.showLoading2();
                                view.hideLoading2();
                            }
                        } else if (response.getCode() == -6 || response.getCode() == -7) {
                            view.showLoading();
                        } else {
                            view.hideLoading();
                        }
                    }
                }));
        baseClass.subscriptions.add(subscription);
    }


    /**
     * Builds the observer shared by both load paths. It fills the clan, friend and top 30 blocks
     * by the same rules.
     */
    final a.b.f.a_2<PointBlankApiModel.Response<SoldierStatisticsData>> createStatisticsObserver(){
        return new a.b.f.a_2<PointBlankApiModel.Response<SoldierStatisticsData>>() {
            @Override
            public void c_() { }
            @Override
            public void a_(PointBlankApiModel.Response<SoldierStatisticsData> response) {
                SoldierStatisticsData data;

                if (response.getCode() == 0) {
                    data = (SoldierStatisticsData) response.getData();
                    if (data != null) {

                        SoldierStatisticsData.SoldierStatistics clanTier = data.getClanMemberRecord();
                        if (clanTier != null) {
                            // When wins, losses and draws add up to zero, -1 goes to the view and
                            // getWinRatio is not called, e.g. 0/0/0 gives -1.
                            if ((clanTier.getI32Win() + clanTier.getI32Lose() + clanTier.getI32Draw()) == 0) {
                                view.showClanWinRatio(-1);
                            } else {
                                view.showClanWinRatio(clanTier.getWinRatio());
                            }

                            // -1 is used when headshots plus getI32dKill() add up to zero.
                            if ((clanTier.getI32HeadShot() + clanTier.getI32dKill()) == 0) {
                                view.showClanHeadshotRatio(-1);
                            } else {
                                view.showClanHeadshotRatio(clanTier.getHeadshotRatio());
                            }

                            // -1 is used when kills, deaths and assists add up to zero.
                            if ((clanTier.getI32Kill() + clanTier.getI32Death() + clanTier.getI32Assist()) == 0) {
                                view.showClanKdRatio(-1);
                            } else {
                                view.showClanKdRatio(clanTier.getKdRatio());
                            }
                            view.showClanRecord(clanTier);
                        } else {
                            // A missing block sets all three ratios to -1 and skips
                            // showClanRecord.
                            view.showClanWinRatio(-1);
                            view.showClanHeadshotRatio(-1);
                            view.showClanKdRatio(-1);
                        }

                        SoldierStatisticsData.SoldierStatistics recentTier = data.getFriendRecord();
                        // Same rules as the clan block, applied to the friend record.
                        if (recentTier != null) {
                            if ((recentTier.getI32Win() + recentTier.getI32Lose() + recentTier.getI32Draw()) == 0) {
                                view.showFriendWinRatio(-1);
                            } else {
                                view.showFriendWinRatio(recentTier.getWinRatio());
                            }

                            if ((recentTier.getI32HeadShot() + recentTier.getI32dKill()) == 0) {
                                view.showFriendHeadshotRatio(-1);
                            } else {
                                view.showFriendHeadshotRatio(recentTier.getHeadshotRatio());
                            }

                            if ((recentTier.getI32Kill() + recentTier.getI32Death() + recentTier.getI32Assist()) == 0) {
                                view.showFriendKdRatio(-1);
                            } else {
                                view.showFriendKdRatio(recentTier.getKdRatio());
                            }
                            view.showFriendRecord(recentTier);
                        } else {
                            view.showFriendWinRatio(-1);
                            view.showFriendHeadshotRatio(-1);
                            view.showFriendKdRatio(-1);
                        }

                        SoldierStatisticsData.SoldierStatistics largeTier = data.getFriendTop30Record();
                        // Same rules again, applied to the top 30 record.
                        if (largeTier != null) {
                            if ((largeTier.getI32Win() + largeTier.getI32Lose() + largeTier.getI32Draw()) == 0) {
                                view.showTop30WinRatio(-1);
                            } else {
                                view.showTop30WinRatio(largeTier.getWinRatio());
                            }

                            if ((largeTier.getI32HeadShot() + largeTier.getI32dKill()) == 0) {
                                view.showTop30HeadshotRatio(-1);
                            } else {
                                view.showTop30HeadshotRatio(largeTier.getHeadshotRatio());
                            }

                            if ((largeTier.getI32Kill() + largeTier.getI32Death() + largeTier.getI32Assist()) == 0) {
                                view.showTop30KdRatio(-1);
                            } else {
                                view.showTop30KdRatio(largeTier.getKdRatio());
                            }
                            view.showTop30Record(largeTier);
                        } else {
                            view.showTop30WinRatio(-1);
                            view.showTop30HeadshotRatio(-1);
                            view.showTop30KdRatio(-1);
                        }
                    }
                    // Runs for code 0 even when data is null, so the statistics panel is shown
                    // either way.
                    view.showStatistics();
                    view.showLoading2();
                    view.hideLoading2();

                } else if (response.getCode() == -6 || response.getCode() == -7) {
                    view.showLoading();
                } else {
                    view.hideLoading();
                }
            }
            @Override
            public void a(Throwable e) {
                view.hideLoading();
            }
        };
    }



}
