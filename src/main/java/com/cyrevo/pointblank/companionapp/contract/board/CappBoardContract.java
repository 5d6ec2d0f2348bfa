package com.cyrevo.pointblank.companionapp.contract.board;

import com.cyrevo.pointblank.companionapp.model.data.CappBoardData;

import java.util.List;

public interface CappBoardContract {

    /**
     * showCappList and appendCappList both take a list. setLoading is separate from
     * showList.
     */
    interface CappBoardView {
        void showCappList(List<CappBoardData> cappList);

        void setLoading(boolean loading);

        void showSessionExpired();

        void showEmpty();

        void showList();

        void appendCappList(List<CappBoardData> cappList);
    }

    /**
     * loadCappBoard and loadNextCappBoard share the argument order token, uid.
     */
    interface CappBoardPresenter {
        void loadCappBoard(String token, String uid);

        void dispose();

        void loadNextCappBoard(String token, String uid);
    }
}
