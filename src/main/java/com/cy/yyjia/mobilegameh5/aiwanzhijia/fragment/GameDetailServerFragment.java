/*
 * Open-server tab for one game; it passes "server", Constants.READY and the game id to
 * OpenFragment's constructor.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;

/**
 * 游戏详情"开服"tab：该游戏即将开服的列表，沿用OpenFragment。
 */
public class GameDetailServerFragment extends OpenFragment {

    public GameDetailServerFragment() {
    }

    public GameDetailServerFragment(String gameId) {
        super("server", Constants.READY, gameId);
    }
}
