package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.contract.BoardFaqContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.BoardFAQListData;

/**
 * Presenter for the FAQ board. Every request it starts is added to subscriptions, so disposeAll
 * can end it.
 */
public final class BoardFaqPresenter extends BasePresenter implements BoardFaqContract.BoardFaqPresenter {

    BoardFaqContract.BoardFaqView view;

    public BoardFaqPresenter(BoardFaqContract.BoardFaqView view, PointBlankApiModel model) {
        super(model);
        this.view = view;
    }

    @Override
    public void cancelRequests() {
        // Only ends the tracked requests and clears the loading flag that an ended request would
        // have cleared, so the next request is not blocked. No new request is started here.
        disposeAll();
        view.clearLoading();

    }

    @Override
    public void loadFaqPage(int category, int pageNum, String token, String serviceUid) {
        // Returns early whenever view.isLoading() is true, so no second request starts and the
        // loading state stays as it was.
        if(view.isLoading()) {
            return;
        }
        view.showLoading(true);
        // The category and the page number go to the model as strings, e.g. page 3 becomes
        // "3".
        Disposable subscription = model.getBoardFAQList(String.valueOf(category),String.valueOf(pageNum),token,serviceUid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(createAppendObserver()); //append
        subscriptions.add(subscription);
    }


    /**
     * Builds the observer that adds results to the list already shown. Its onComplete moves the view
     * to currentPage()+1, e.g. from page 2 to page 3.
     */
    private DisposableObserver<PointBlankApiModel.Response<BoardFAQListData>> createAppendObserver(){
        return new DisposableObserver<PointBlankApiModel.Response<BoardFAQListData>>() {
            @Override
            public void onComplete() {
                view.setCurrentPage(view.currentPage()+1);
                view.showLoading(false);
            }
            @Override
            public void onNext(PointBlankApiModel.Response<BoardFAQListData> response) {
                switch (response.getCode()){
                    case 0:
                        view.appendFaqs(response.getData().getBoardFaqs());
                        break;
                    // Codes -6 and -7 only call onSessionExpired. Nothing is appended and no error is
                    // shown.
                    case -6:
                    case -7:
                        view.onSessionExpired();
                        break;
                    default:
                        view.showError();
                        break;
                }
            }
            // On failure the view returns to page 1, paging is hidden and loading is turned off.
            @Override
            public void onError(Throwable e) {
                view.setCurrentPage(1);
                view.clearLoading();
                view.showLoading(false);
                view.showError();
            }
        };
    }


    /**
     * Builds the observer that replaces the list instead of adding to it. Its onComplete sets page
     * 1, calls showList and clears loading.
     */
    private DisposableObserver<PointBlankApiModel.Response<BoardFAQListData>> createReplaceObserver(){
        return new DisposableObserver<PointBlankApiModel.Response<BoardFAQListData>>() {
            @Override
            public void onComplete() {
                view.setCurrentPage(1);
                view.showList();
                view.showLoading(false);
            }
            @Override
            public void onNext(PointBlankApiModel.Response<BoardFAQListData> response) {
                switch (response.getCode()){
                    case 0:
                        BoardFAQListData data = response.getData();
                        data.getBoardFaqs();
                        view.showFaqs(data.getBoardFaqs());
                        break;
                    case -6:
                    case -7:
                        view.onSessionExpired();
                        break;
                    default:
                        view.showError();
                        break;
                }
            }
            @Override
            public void onError(Throwable e) {
                view.setCurrentPage(1);
                view.clearLoading();
                view.showLoading(false);
                view.showError();
            }
        };
    }

    @Override
    public void searchFaqPage(int category, int pageNum, String question, String token, String serviceUid) {
        if(view.isLoading()) {
            return;
        }
        view.showLoading(true);
        Disposable subscription = model.searchBoardFAQList(String.valueOf(category),String.valueOf(pageNum),question,token,serviceUid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(createAppendObserver()); //append
        subscriptions.add(subscription);
    }

    /**
     * Shared by reloadFaqs and loadFaqs. It uses the model overload without a page number and
     * replaces the list.
     */
    private void requestBoardFaqs(String category, String token, String serviceUid){
        if(view.isLoading()) {
            return;
        }

        view.showLoading(true);
        Disposable subscription = model.getBoardFAQList(category,token,serviceUid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(createReplaceObserver());
        subscriptions.add(subscription);
    }

    @Override
    public void reloadFaqs(int category, String token, String serviceUid) {
        requestBoardFaqs(String.valueOf(category),token, serviceUid);
    }

    @Override
    public void searchFaqs(int category, String question, String token, String serviceUid) {
        if(view.isLoading()) {
            return;
        }

        view.showLoading(true);
        // This search always asks for page "1" and replaces the list. searchFaqPage
        // appends instead.
        Disposable subscription = model.searchBoardFAQList(String.valueOf(category),"1",question,token,serviceUid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(createReplaceObserver());
        subscriptions.add(subscription);
    }



    @Override
    public void loadFaqs(int category, String token, String serviceUid) {
        requestBoardFaqs(String.valueOf(category),token, serviceUid);
    }




}
