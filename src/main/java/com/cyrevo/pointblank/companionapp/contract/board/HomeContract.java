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
     * and showSessionExpired are distinct states.
     */
    interface HomeView {
        void showBoardMedia(List<BoardMediaData> boardMediaData);

        void showCappBoards(List<CappBoardData> cappBoardData);

        void showBanners(List<BannerData> bannerData);

        void showEmpty();

        void hideLoading();

        void showContent();

        void showSessionExpired();
    }

    /**
     * loadHomeData takes token before uid. Both are Strings, so a swap still compiles.
     */
    interface HomePresenter {
        void loadHomeData(String token, String uid);

        void dispose();

        void loadMedia();
    }
}
