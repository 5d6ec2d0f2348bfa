package com.cyrevo.pointblank.companionapp.contract.board;

import com.cyrevo.pointblank.companionapp.model.data.BannerData;
import com.cyrevo.pointblank.companionapp.model.data.BoardMediaData;
import com.cyrevo.pointblank.companionapp.model.data.CappBoardData;

import java.util.List;

/**
 * This is a contract class for Home
 */
public interface HomeContract {

    /**
     * Media, boards and banners each arrive as a separate list with its own show method. showEmpty
     * and showError are distinct states.
     */
    interface HomeView {
        void showBoardMedia(List<BoardMediaData> boardMediaData);

        void showCappBoards(List<CappBoardData> cappBoardData);

        void showBanners(List<BannerData> bannerData);

        void showEmpty();

        void showLoading2();

        void hideLoading2();

        void showError();
    }

    /**
     * loadHomeData takes pbId before accessToken. Both are Strings, so a swap still compiles.
     */
    interface HomePresenter {
        void loadHomeData(String pbId, String accessToken);

        void refresh();

        void dispose();
    }
}
