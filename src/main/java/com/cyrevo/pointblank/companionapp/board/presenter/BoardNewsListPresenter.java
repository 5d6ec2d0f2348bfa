/*
 * Loads the paged news board: loadCappBoard fetches page 1 and replaces the list, and each
 * loadNextCappBoard fetches the following page and appends it. Both pass "0" and the page number
 * to getBoardNewsList and share the page counter, which is raised before each next request and
 * lowered again when that request errors or returns a failing code, so the next call asks for the
 * same page again. The loading flag set at the start of each next request is cleared in onComplete
 * or onError. Every subscription is collected so dispose() can stop it.
 */
package com.cyrevo.pointblank.companionapp.board.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.contract.board.CappBoardContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.CappBoardListData;
import com.cyrevo.pointblank.companionapp.presenter.BasePresenter;

import java.util.ArrayList;

public final class BoardNewsListPresenter extends BasePresenter implements CappBoardContract.CappBoardPresenter {

    /**
     * Number of the last page asked for; loadCappBoard resets it and the failure paths of
     * loadNextCappBoard roll it back by one.
     */
    private int page = 1;
    final CappBoardContract.CappBoardView view;

    
    public BoardNewsListPresenter(CappBoardContract.CappBoardView view, PointBlankApiModel model){
        super(model);
        this.view = view;
    }
    
    @Override
    public void loadCappBoard(String token, String uid) {
        // Resetting to 1 makes the next loadNextCappBoard() request page 2.
        page = 1;
        // The first argument "0" is sent unchanged on both the first and the next loads.
        Disposable disposable =
            model.getBoardNewsList("0",String.valueOf(page), token, uid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(
                    
                    new DisposableObserver<PointBlankApiModel.Response<CappBoardListData>>()
                    {
                        @Override
                        public void onError(Throwable e)
                        {
                            // A failed first load shows the empty state; the loading flag is not
                            // touched here.
                            view.showEmpty();
                        }
                        
                        @Override
                        public void onComplete()
                        {
                        }
                        
                        @Override
                        public void onNext(PointBlankApiModel.Response<CappBoardListData> result)
                        {

                            // On code 0, getData() and its board list must be non-null for the
                            // copy below.
                            if (result.getCode() == 0)
                            {
                                view.showCappList(new ArrayList<>(result.getData().getCappBoards()));
                                // The new list replaces the old one, and the loading flag is
                                // cleared before the list is shown.
                                view.setLoading(false);
                                view.showList();
                            }else if (result.getCode() == -7 || result.getCode() == -6) {
                                view.showSessionExpired();

                            } else {
                                view.showEmpty();
                            }
                        }
                    }
                );
        
        subscriptions.add(disposable);
    }

    @Override
    public void loadNextCappBoard(String token, String uid) {
        // Set before the request starts; onComplete or onError clears it.
        view.setLoading(true);
        // Example: after loadCappBoard page is 1, so ++page sends 2; if that request fails, page
        // returns to 1 and the next call sends 2 again.
        Disposable disposable =
            model.getBoardNewsList("0", String.valueOf(++page), token, uid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(
                    
                    new DisposableObserver<PointBlankApiModel.Response<CappBoardListData>>()
                    {
                        @Override
                        public void onError(Throwable e)
                        {
                            // The failed page is asked for again on the next scroll.
                            page--;
                            view.setLoading(false);
                        }
                        
                        @Override
                        public void onComplete()
                        {
                            view.setLoading(false);
                        }
                        
                        @Override
                        public void onNext(PointBlankApiModel.Response<CappBoardListData> result)
                        {
                            
                            if (result.getCode() == 0)
                            {
                                // An empty page appends nothing, so the list end is reached.
                                // setLoading(false) still comes from onComplete or onError.
                                if(result.getData().getCappBoards().size() == 0){
                                    // page is not rolled back here, so a later scroll asks for the
                                    // page after the empty one.
                                    return;
                                }
                                view.appendCappList(new ArrayList<>(result.getData().getCappBoards()));
                            }else if (result.getCode() == -6 || result.getCode() == -7) {
                                // The session-expired branch keeps the raised counter.
                                view.showSessionExpired();
                            } else {
                                // Any other code rolls the counter back so the same page is asked
                                // for on the next call.
                                page--;
                            }
                        }
                    }
                );
        
        subscriptions.add(disposable);
    }

    @Override
    public void dispose() {
        // This presenter holds only Rx subscriptions, so disposeAll is all that is needed.
        disposeAll();
    }
}
