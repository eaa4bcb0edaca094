/*
 * News list tab that plugs into BaseListFragment through four hooks. createAdapter builds the
 * NewsAdapter, requestData asks the server for news, and clearData empties the adapter. addData
 * parses a page of JSON into NewsInfo items and returns how many were added. The request is for
 * page 1 ordered by new, with no user, game, category or tag filter, and a fixed field list.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.NewsAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseListFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.NewsInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;

import java.util.List;

/**
 * 资讯"全部"tab：每个分类及其最新资讯，只请求第1页，没有加载更多。
 */
public class AllNewsFragment extends BaseListFragment {
    private NewsAdapter mAdapter;

    public AllNewsFragment() {
        dividerDimen = R.dimen.item_space;
        dividerColor = R.color.spacing_line;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return mAdapter = new NewsAdapter(getActivity(), null);
    }

    @Override
    protected void requestData(CodeDataResult result) {
        HttpModel.getNewsList(mContext, "list", "", "new", "", "", "", "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum", "1", Constants.PER_PAGE, result);
    }

    @Override
    protected void clearData() {
        // mAdapter is set in createAdapter, so this hook and addData need it to have run first.
        mAdapter.clearData();
    }

    @Override
    protected int addData(String listJson) {
        List<NewsInfo> list = JsonUtils.jsonToList(listJson, NewsInfo.class);
        mAdapter.addData(list);
        return list.size();
    }
}
