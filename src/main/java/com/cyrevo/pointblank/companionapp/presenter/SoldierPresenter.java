/*
 * Loads a soldier's profile and then its comparison statistics, and fills the view in two steps.
 * loadSoldierStats fetches the signed-in soldier. loadSoldierDetail searches by nickname and picks
 * the entry matching both the nickname and the usn. On success each fills the profile sections and
 * then starts a second request whose response goes through createStatisticsObserver, which fills
 * the clan, friends and top-friends comparisons and then reveals the main container. Every
 * request, chained ones included, is added to the inherited subscriptions collection, and
 * cancelLoads calls disposeAll.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.contract.SoldierContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.SoldierInfoData;
import com.cyrevo.pointblank.companionapp.model.data.SoldierStatisticsData;

import java.util.List;

public final class SoldierPresenter extends BasePresenter implements SoldierContract.SoldierPresenter {

    final SoldierContract.SoldierView view;

    public SoldierPresenter(SoldierContract.SoldierView view, PointBlankApiModel model) {
        super(model);
        this.view = view;
    }

    @Override
    public final void cancelLoads() {
        // No view method is called here, so the gauges, loading progress and container stay as
        // they were when the requests are ended.
        disposeAll();
    }

    @Override
    public final void loadSoldierStats(final String token, final String serviceUid) {
        // This is the profile request. The statistics request starts only from its onNext, after a
        // code-0 response with data, so for one call the two requests run one after the other and
        // not side by side.
        Disposable subscription = this.model.getSoldierInfo(token, serviceUid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(new DisposableObserver<PointBlankApiModel.Response<SoldierInfoData>>() {
                    public final void onError(Throwable throwable) {
                        view.showError();
                    }

                    public final void onComplete() {
                    }

                    public final void onNext(PointBlankApiModel.Response<SoldierInfoData> response) {
                        SoldierInfoData soldierInfo;
                        // The seven show calls fill the profile before the statistics request
                        // starts. The loading progress is hidden and the main container is shown
                        // only later, by the statistics observer.
                        if (response.getCode() == 0 ) {
                            soldierInfo = response.getData();
                            if(soldierInfo != null) {
                                view.showSoldierInfo(soldierInfo);
                                view.showSoldierWinRatio(soldierInfo);
                                view.showSoldierKdRatio(soldierInfo);
                                view.showSoldierHeadshotRatio(soldierInfo);
                                view.showKillStats(soldierInfo);
                                view.showSoldierRecord(soldierInfo);
                                view.showSoldierStatistics(soldierInfo);

                                Disposable subscription;
                                // Statistics for the signed-in soldier use the same token and
                                // serviceUid as the profile request.
                                subscription = model.getSoldierStatistics(token,serviceUid)
                                        .subscribeOn(subscribeScheduler)
                                        .observeOn(observeScheduler)
                                        .subscribeWith(createStatisticsObserver());
                                // The chained request goes into the same collection as the first
                                // one, so it is tracked alongside it.
                                subscriptions.add(subscription);
                            }else{
                                // Without data the gauges are cleared and the panel is shown empty,
                                // by hideLoadingProgress and then showMainContainer.
                                view.clearWinGauges();
                                view.clearKdGauges();
                                view.clearHeadshotGauges();
                                view.hideLoadingProgress();
                                view.showMainContainer();
                            }
                        } else if (response.getCode() == -6 || response.getCode() == -7) {
                            // Codes -6 and -7 call showSessionExpired. Every other non-zero code calls
                            // showError.
                            view.showSessionExpired();
                        } else
                            view.showError();
                    }
                });
        this.subscriptions.add(subscription);

    }

    @Override
    public final void loadSoldierDetail(final String token, final String serviceUid, final int usn, final String nickname) {
        // The server is searched by nickname only. The usn is used afterwards to choose among the
        // results and to fetch the statistics.
        Disposable subscription = this.model.searchSoldierByNickname(nickname, token, serviceUid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(new DisposableObserver<PointBlankApiModel.Response<List<SoldierInfoData>>>() {
                    public final void onError(Throwable throwable) {
                        view.showError();
                    }

                    public final void onComplete() {
                    }

                    public final void onNext(PointBlankApiModel.Response<List<SoldierInfoData>> response) {
                        SoldierInfoData foundSoldier;
                        if (response.getCode() == 0) {
                            List<SoldierInfoData> soldierList = response.getData();
                            foundSoldier = null;
                            // A null or empty list leaves foundSoldier null, which leads to the
                            // empty-panel branch below.
                            if (soldierList != null && soldierList.size() > 0) {
                                for (SoldierInfoData soldier : soldierList) {
                                    // The nickname must match exactly by compareTo, which is
                                    // case-sensitive, and then the usn must be equal. The first
                                    // such entry wins; for example, results ("Ace", 7) and ("Ace",
                                    // 9) with usn 9 pick the second.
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
                                view.showSoldierWinRatio(foundSoldier);
                                view.showSoldierKdRatio(foundSoldier);
                                view.showSoldierHeadshotRatio(foundSoldier);
                                view.showKillStats(foundSoldier);
                                view.showSoldierRecord(foundSoldier);
                                view.showSoldierStatistics(foundSoldier);

                                Disposable subscription;
                                // The usn is sent as a string, for example 1234 becomes "1234",
                                // and the statistics come from getSoldierStatisticsByFriendUid
                                // instead of the signed-in soldier's call.
                                subscription = model.getSoldierStatisticsByFriendUid(token,serviceUid,String.valueOf(usn))
                                        .subscribeOn(subscribeScheduler)
                                        .observeOn(observeScheduler)
                                        .subscribeWith(createStatisticsObserver());
                                subscriptions.add(subscription);

                            }else{
                                // A search with no matching soldier is handled like missing data
                                // in loadSoldierStats: the gauges are cleared and the empty panel
                                // is shown.
                                view.clearWinGauges();
                                view.clearKdGauges();
                                view.clearHeadshotGauges();
                                view.hideLoadingProgress();
                                view.showMainContainer();
                            }
                        } else if (response.getCode() == -6 || response.getCode() == -7) {
                            view.showSessionExpired();
                        } else {
                            view.showError();
                        }
                    }
                });
        this.subscriptions.add(subscription);
    }


    /**
     * Each call returns a new observer, because a DisposableObserver can be subscribed only once.
     * Both load methods use it for their chained statistics request.
     */
    final DisposableObserver<PointBlankApiModel.Response<SoldierStatisticsData>> createStatisticsObserver(){
        return new DisposableObserver<PointBlankApiModel.Response<SoldierStatisticsData>>() {
            @Override
            public void onComplete() { }
            @Override
            public void onNext(PointBlankApiModel.Response<SoldierStatisticsData> response) {
                SoldierStatisticsData data;

                if (response.getCode() == 0) {
                    data = response.getData();
                    // With code 0 but null data, no ratio or statistics are set, yet the gauges
                    // still animate and the container is still shown below.
                    if (data != null) {

                        SoldierStatisticsData.SoldierStatistics clanRecord = data.getClanMemberRecord();
                        if (clanRecord != null) {
                            // Each ratio becomes -1 when the counters it is checked against sum to
                            // zero. For example, 0 wins, 0 losses and 0 draws give
                            // showClanWinRatio(-1), while 3 wins and 1 loss pass getWinRatio().
                            if ((clanRecord.getI32Win() + clanRecord.getI32Lose() + clanRecord.getI32Draw()) == 0) {
                                view.showClanWinRatio(-1);
                            } else {
                                view.showClanWinRatio(clanRecord.getWinRatio());
                            }

                            // The headshot check sums getI32HeadShot and getI32dKill, and the kd
                            // check below sums kills, deaths and assists; each sum guards only its
                            // own ratio.
                            if ((clanRecord.getI32HeadShot() + clanRecord.getI32dKill()) == 0) {
                                view.showClanHeadshotRatio(-1);
                            } else {
                                view.showClanHeadshotRatio(clanRecord.getHeadshotRatio());
                            }

                            if ((clanRecord.getI32Kill() + clanRecord.getI32Death() + clanRecord.getI32Assist()) == 0) {
                                view.showClanKdRatio(-1);
                            } else {
                                view.showClanKdRatio(clanRecord.getKdRatio());
                            }
                            // showClanStatistics is called only when the clan block is present.
                            view.showClanStatistics(clanRecord);
                        } else {
                            // A missing block sets all three ratios to -1 and skips
                            // showClanStatistics.
                            view.showClanWinRatio(-1);
                            view.showClanHeadshotRatio(-1);
                            view.showClanKdRatio(-1);
                        }

                        // The friends block follows the same rules as the clan block, using its
                        // own show methods.
                        SoldierStatisticsData.SoldierStatistics friendRecord = data.getFriendRecord();
                        if (friendRecord != null) {
                            if ((friendRecord.getI32Win() + friendRecord.getI32Lose() + friendRecord.getI32Draw()) == 0) {
                                view.showFriendsWinRatio(-1);
                            } else {
                                view.showFriendsWinRatio(friendRecord.getWinRatio());
                            }

                            if ((friendRecord.getI32HeadShot() + friendRecord.getI32dKill()) == 0) {
                                view.showFriendsHeadshotRatio(-1);
                            } else {
                                view.showFriendsHeadshotRatio(friendRecord.getHeadshotRatio());
                            }

                            if ((friendRecord.getI32Kill() + friendRecord.getI32Death() + friendRecord.getI32Assist()) == 0) {
                                view.showFriendsKdRatio(-1);
                            } else {
                                view.showFriendsKdRatio(friendRecord.getKdRatio());
                            }
                            view.showFriendsStatistics(friendRecord);
                        } else {
                            view.showFriendsWinRatio(-1);
                            view.showFriendsHeadshotRatio(-1);
                            view.showFriendsKdRatio(-1);
                        }

                        // The top-friends block follows the same rules again, using the record
                        // from getFriendTop30Record.
                        SoldierStatisticsData.SoldierStatistics topFriendsRecord = data.getFriendTop30Record();
                        if (topFriendsRecord != null) {
                            if ((topFriendsRecord.getI32Win() + topFriendsRecord.getI32Lose() + topFriendsRecord.getI32Draw()) == 0) {
                                view.showTopFriendsWinRatio(-1);
                            } else {
                                view.showTopFriendsWinRatio(topFriendsRecord.getWinRatio());
                            }

                            if ((topFriendsRecord.getI32HeadShot() + topFriendsRecord.getI32dKill()) == 0) {
                                view.showTopFriendsHeadshotRatio(-1);
                            } else {
                                view.showTopFriendsHeadshotRatio(topFriendsRecord.getHeadshotRatio());
                            }

                            if ((topFriendsRecord.getI32Kill() + topFriendsRecord.getI32Death() + topFriendsRecord.getI32Assist()) == 0) {
                                view.showTopFriendsKdRatio(-1);
                            } else {
                                view.showTopFriendsKdRatio(topFriendsRecord.getKdRatio());
                            }
                            view.showTopFriendsStatistics(topFriendsRecord);
                        } else {
                            view.showTopFriendsWinRatio(-1);
                            view.showTopFriendsHeadshotRatio(-1);
                            view.showTopFriendsKdRatio(-1);
                        }
                    }
                    // These three calls run after all three blocks, so the gauges animate only
                    // once all nine ratio values are set. On the statistics path, the container
                    // becomes visible only here.
                    view.animateGauges();
                    view.hideLoadingProgress();
                    view.showMainContainer();

                } else if (response.getCode() == -6 || response.getCode() == -7) {
                    // Codes -6 and -7 show session expiry and every other non-zero code shows an
                    // error. Neither path hides the loading progress or shows the container.
                    view.showSessionExpired();
                } else {
                    view.showError();
                }
            }
            @Override
            public void onError(Throwable e) {
                // A failed statistics request only shows an error. The profile sections already
                // filled by the first request stay as they are.
                view.showError();
            }
        };
    }



}
