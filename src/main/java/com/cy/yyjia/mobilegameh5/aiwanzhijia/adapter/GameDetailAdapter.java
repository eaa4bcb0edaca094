/*
 * Shows a game's detail page as a single row holding a strip of screenshots, the HTML description
 * and a grid of recommended games. Each bind rebuilds the strip from the game's picture URLs. Each
 * tile is sized as portrait or landscape from bitmap dimensions kept in two shared fields, and a
 * tap opens a screenshot viewer. The same bind then requests recommended games from the server
 * and, on success, installs a four-column grid adapter in the nested list.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.AppScreenActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ScreenUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.ScreenShot;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GameDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private GameInfo gameInfo;
    /**
     * Set to 0 for each screenshot and written when its bitmap arrives, so until then the phone
     * tile is used.
     */
    private int imageWidth;
    /**
     * Every screenshot's bitmap callback and the sizing step of the loop read these fields. They
     * therefore hold the size of whichever bitmap arrived last.
     */
    private int imageHeight;
    /**
     * Replaced by a new adapter on each successful recommendation reply.
     */
    private RecommendAdapter recommendAdapter;

    public GameDetailAdapter(Context mContext, GameInfo gameInfo) {
        this.mContext = mContext;
        this.gameInfo = gameInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_detial, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            if (gameInfo.getGamePic() != null && gameInfo.getGamePic().size() > 0) {
                // Tiles are sized from the screen width, with integer division first. For a width
                // of 1080, a portrait tile is (1080-90)/3 = 330 wide and 1040/3 = 346, times 1.7,
                // ≈ 588 high. A landscape tile is 1040 wide and 1040/1.7 ≈ 611 high.
                final int width = ScreenUtils.getScreenWidth(mContext);
                List<String> list = gameInfo.getGamePic();
                final ScreenShot screenShot = new ScreenShot();
                screenShot.setPhotoUrls(list);
                ((ItemHolder)holder).llScreen.removeAllViews();
                for(int i = 0;i < list.size();i++) {
                    final ImageView appImage = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_imageview_recommend_screen,
                            ((ItemHolder)holder).llScreen, false);
                    final int finalI = i;
                    // A size from another picture is not used for this one.
                    imageWidth = imageHeight = 0;
                    // Each picture is fetched twice: once as a bitmap only to learn its size, and
                    // once below straight into the tile.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(list.get(i))
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    imageHeight = resource.getHeight();//拿到每个图片的高度;
                                    imageWidth = resource.getWidth();//拿到每个图片的宽度;
                                    // A picture that arrives after the sizing below gets its own
                                    // shape here.
                                    ViewGroup.LayoutParams params = appImage.getLayoutParams();
                                    // A picture whose height is at least its width, a square one
                                    // included, counts as portrait and gets the narrow tile. Wider
                                    // pictures get the full-width tile.
                                    params.width = imageHeight >= imageWidth ? (width - 90) / 3 : width - 40;
                                    params.height = imageHeight >= imageWidth ? (int) ((width - 40) / 3 * 1.7) : (int) ((width - 40) / 1.7);
                                    appImage.setLayoutParams(params);
                                }
                            });
                    // The params built here carry the margin. The later callback reuses the same
                    // params and changes only width and height, so the margin survives resizing.
                    LinearLayout.LayoutParams params;
                    if (imageHeight >= imageWidth) {
                        params = new LinearLayout.LayoutParams((width - 90) / 3, (int) ((width - 40) / 3 * 1.7));// 按手机的比例
                    } else {
                        params = new LinearLayout.LayoutParams(width - 40, (int) ((width - 40) / 1.7));//按电脑的比例;
                    }
                    // Only the right margin is set, so tiles sit 20 pixels apart with no gap
                    // before the first.
                    params.setMargins(0, 0, 20, 0);
                    appImage.setLayoutParams(params);
                    Glide.with(mContext).load(list.get(i)).into(appImage);
                    appImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The shared ScreenShot carries every URL. The tapped index is set
                            // just before launch so the viewer opens at that picture.
                            screenShot.setPosition(finalI);
                            Intent intent = new Intent();
                            intent.putExtra("phone", screenShot);
                            // NEW_TASK lets the start succeed even when mContext is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(mContext, AppScreenActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                    ((ItemHolder)holder).llScreen.addView(appImage);
                }
            }
            // A null description leaves the text view with its earlier content.
            if (gameInfo.getDescription() != null) {
                ((ItemHolder) holder).tvGameInstr.setText(Html.fromHtml(gameInfo.getDescription()));
            }
            // The request is sent on every bind, so rebinding the row fetches the recommendations
            // again.
            getDetailRecomGame(((ItemHolder) holder).rvGameRecommend);
        }
    }

    @Override
    public int getItemCount() {
        // The whole page is one row, and onBindViewHolder never reads position.
        return 1;
    }

    class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_screen)
        LinearLayout llScreen;
        @BindView(R.id.tv_game_instr)
        TextView tvGameInstr;
        @BindView(R.id.tv_game_recommend)
        RecyclerView rvGameRecommend;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private void getDetailRecomGame(final RecyclerView recyclerView) {
        // Fetches page 1 of games with these filter strings and the page size
        // Constants.RECOM_PER_PAGE. The reply arrives in the callback after binding has already
        // returned.
        HttpModel.getGamelist(mContext, "all", "recommend", "yunying", "", "", "", "", "", 1, Constants.RECOM_PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // The reply's "list" member is parsed into GameInfo objects. A missing or empty
                // member, or an empty parsed list, leaves the nested list as it was.
                String list = JsonUtils.getObjectJson(data, "list");
                if (!TextUtils.isEmpty(list)) {
                    List<GameInfo> gameInfoList = JsonUtils.jsonToList(list, GameInfo.class);
                    List<GameInfo> recommendList = new ArrayList<>();
                    if (gameInfoList != null && gameInfoList.size() > 0) {
                        // At most eight games are kept, filling two rows of the four-column grid.
                        // For example, 12 results give 8 and 5 give 5.
                        int size = gameInfoList.size() > 8 ? 8 : gameInfoList.size();
                        for (int i = 0; i < size; i++) {
                            recommendList.add(gameInfoList.get(i));
                        }
                        GridLayoutManager glm = new GridLayoutManager(mContext, 4);
                        glm.setOrientation(GridLayoutManager.VERTICAL);
                        recommendAdapter = new RecommendAdapter(mContext, recommendList);
                        // Each bind asks again, so the decorations of an earlier reply go first.
                        while (recyclerView.getItemDecorationCount() > 0) {
                            recyclerView.removeItemDecorationAt(0);
                        }
                        recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, RecyclerView.VERTICAL, 1, R.color.white));
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(recommendList.size(), 2, false, false));
                        recyclerView.setLayoutManager(glm);
                        recyclerView.setAdapter(recommendAdapter);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }
}
