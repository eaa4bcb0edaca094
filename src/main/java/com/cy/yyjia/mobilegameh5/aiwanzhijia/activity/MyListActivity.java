/*
 * Serves three lists from one activity, chosen by the "type" extra. The extra picks the title and
 * adapter, and it is sent as-is in each page request to HttpModel.getMy. Exactly one of the two
 * adapters is created, and clearData and addData tell them apart by which field is non-null.
 * Coming back to the screen reloads the list.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.GameAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.MyGiftAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseListActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GiftInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;

import java.util.List;

/**
 * 我的礼包 / 我的收藏 / 我玩过的, picked by the "type" extra: "gift", "favorite" or "played".
 * Paged 20 a page from the my request.
 */
public class MyListActivity extends BaseListActivity {
    private MyGiftAdapter giftAdapter;
    private GameAdapter gameAdapter;

    /**
     * Read fresh on each call. The extra must be present, because every caller calls equals on the
     * result.
     */
    private String type() {
        return getIntent().getStringExtra("type");
    }

    @Override
    protected String getTitleText() {
        // For example, "favorite" gives my_collection. Any value other than "gift" or "favorite"
        // falls through to my_played.
        return getString(type().equals("gift") ? R.string.my_gifts
                : type().equals("favorite") ? R.string.my_collection : R.string.my_played);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        if (type().equals("gift")) {
            return giftAdapter = new MyGiftAdapter(mActivity, null);
        }
        // The game adapter gets "collection" for favourites and "played" for every other non-gift
        // type.
        return gameAdapter = new GameAdapter(mActivity, null, type().equals("favorite") ? "collection" : "played");
    }

    @Override
    protected void requestPage(int page, CodeDataResult result) {
        HttpModel.getMy(mActivity, SPModel.getUserId(mActivity), type(), "list", "", page + "", Constants.PER_PAGE, result);
    }

    @Override
    protected void clearData() {
        // giftAdapter is set only when the type is "gift", so a null here means the game adapter
        // was created.
        if (giftAdapter != null) {
            giftAdapter.clearData();
        } else {
            gameAdapter.clearData();
        }
    }

    @Override
    protected int addData(String listJson) {
        if (giftAdapter != null) {
            List<GiftInfo> gifts = JsonUtils.jsonToList(listJson, GiftInfo.class);
            giftAdapter.addData(gifts);
            return gifts.size();
        }
        // Any type other than "gift" parses the page as GameInfo.
        List<GameInfo> games = JsonUtils.jsonToList(listJson, GameInfo.class);
        gameAdapter.addData(games);
        return games.size();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A favourite may have been removed on the detail page.
        reload();
    }
}
