package com.cyrevo.pointblank.companionapp.contract.board;

import com.cyrevo.pointblank.companionapp.model.data.CappBoardData;

import java.util.List;

public interface CappBoardContract {

    /**
     * showCappList and appendCappList both take a list. setLoading is separate from the
     * showLoading2/hideLoading2 pair.
     */
    interface CappBoardView {
        void showCappList(List<CappBoardData> cappList);

        void setLoading(boolean loading);

        void hideLoading2();

        void showEmpty();

        void showLoading2();

        void appendCappList(List<CappBoardData> cappList);
    }

    /**
     * loadCappBoard and saveCappBoard share the argument order pbId, accessToken.
     */
    interface CappBoardPresenter {
        void loadCappBoard(String pbId, String accessToken);

        void dispose();

        void saveCappBoard(String pbId, String accessToken);
    }
}
