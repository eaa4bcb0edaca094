/*
 * Shows a list of games as rows with an icon, a name, a horizontal strip of screenshot thumbnails,
 * a play count, optional category and size labels, and a short description. onBindViewHolder
 * rebuilds the thumbnail strip on every bind. Each thumbnail is sized portrait or landscape from
 * the picture's pixel size once Glide delivers it. Tapping a thumbnail opens the screenshot viewer
 * at that index, and tapping the row opens the game detail screen. A list given by the caller is
 * used as the backing list, and clearData and addData change it and refresh the whole view.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.AppScreenActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GameDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ScreenUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.ScreenShot;

import java.util.ArrayList;
import java.util.List;

public class GameWithPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GameInfo> list;
    private Context context;
    /**
     * Set to 0 for each screenshot and written when its bitmap arrives, so until then the portrait
     * sizing below is used.
     */
    private float imageWidth,imageHeight;
    /**
     * A null list is replaced by an empty one, so getItemCount and addData can always use it. A
     * given list is kept by reference, so later changes the caller makes to it show up here.
     */
    public GameWithPicAdapter(Context context, List<GameInfo> list){
        if(list==null){
            this.list = new ArrayList<>();
        }else {
            this.list=list;
        }
        this.context=context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_game_with_pic, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemHolder){
            final ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.tvName.setText(list.get(position).getName());
            Glide.with(context).load(list.get(position).getIcon()).into(itemHolder.ivIcon);
            // Holders are recycled, so the strip must be emptied first. Otherwise thumbnails from
            // the row previously bound here would pile up or stay on a game without pictures.
            itemHolder.llScreen.removeAllViews();
            // A null or empty picture list leaves the strip empty after the clear above.
            if(list.get(position).getGamePic()!=null&&list.get(position).getGamePic().size()>0){
                final int phoneWidth=ScreenUtils.getScreenWidth(context);
                final List<String> imageList = list.get(position).getGamePic();
                // One ScreenShot holds all the URLs of the row. Each thumbnail's click only sets
                // its own index on it before passing it to AppScreenActivity under the "phone"
                // extra.
                final ScreenShot screenShot = new ScreenShot();
                screenShot.setPhotoUrls(imageList);
                for(int i=0;i<imageList.size();i++){
                    final int imageIndex=i;
                    final ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_imageview_recommend_screen, itemHolder.llScreen, false);
                    // Loads the bitmap only to record its dimensions; the visible image is loaded
                    // separately below. A size from another picture is not used for this one.
                    imageWidth = imageHeight = 0;
                    Glide.with(context).asBitmap().load(imageList.get(i)).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imageHeight=resource.getHeight();
                            imageWidth=resource.getWidth();
                            // A picture that arrives after the sizing below gets its own shape here.
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Pictures whose height is at least their width get about a third of
                            // the screen width minus gaps. Wider pictures get nearly the full
                            // width.
                            params.width = imageHeight>=imageWidth ? (phoneWidth-90)/3 : phoneWidth-40;
                            params.height = imageHeight>=imageWidth ? (int)((phoneWidth-40)/3*1.7) : (int)((phoneWidth-40)/1.7);
                            imageView.setLayoutParams(params);
                        }
                    });
                    LinearLayout.LayoutParams layoutParams;
                    // For a 1080px-wide screen, portrait is (1080-90)/3 = 330 wide and 1040/3 =
                    // 346 times 1.7, cast to 588 high. Landscape is 1040 wide and 1040/1.7, cast
                    // to 611 high. The integer division by 3 happens before the multiply by 1.7.
                    if(imageHeight>=imageWidth){
                        layoutParams = new LinearLayout.LayoutParams((phoneWidth-90)/3,(int)((phoneWidth-40)/3*1.7));
                    }else {
                        layoutParams = new LinearLayout.LayoutParams(phoneWidth-40,(int)((phoneWidth-40)/1.7));
                    }
                    // The 20px right margin spaces the thumbnails apart in the strip.
                    layoutParams.setMargins(0,0,20,0);
                    imageView.setLayoutParams(layoutParams);
                    Glide.with(context).load(imageList.get(i)).into(imageView);
                    // imageIndex is a per-iteration copy of i, so each listener opens the viewer
                    // at its own picture.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            screenShot.setPosition(imageIndex);
                            context.startActivity(new Intent(context, AppScreenActivity.class).putExtra("phone",screenShot));
                        }
                    });
                    itemHolder.llScreen.addView(imageView);
                }
            }
            // The raw play count is formatted by Utils.parseDownCount, and a fixed suffix is
            // appended.
            itemHolder.tvDownloadCount.setText(Utils.parseDownCount(list.get(position).getPlayNum())+"人");
            // Visibility is set in both branches because a recycled holder may still carry the
            // state of a previous row.
            if (TextUtils.isEmpty(list.get(position).getCatagoryName())){
                itemHolder.tvAppSort.setVisibility(View.GONE);
            } else {
                itemHolder.tvAppSort.setText(Utils.checkEmpty(list.get(position).getCatagoryName()));
                itemHolder.tvAppSort.setVisibility(View.VISIBLE);
            }
            // The size label shows only for a non-empty value above zero. The empty check runs
            // first, so parseFloat is only called on a non-empty value.
            if (!TextUtils.isEmpty(list.get(position).getAndroidSize())&& Float.parseFloat(list.get(position).getAndroidSize())>0){
                itemHolder.tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(list.get(position).getAndroidSize())));
                itemHolder.tvAppSize.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tvAppSize.setVisibility(View.GONE);
            }
            itemHolder.tvCompany.setText(list.get(position).getShortDesc());
            // context must be an Activity here, since it is cast before opening GameDetailActivity
            // with the game id under "game_id".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id",list.get(position).getId());
                    JumpUtils.Jump2OtherActivity((Activity) context, GameDetailActivity.class,bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The view is told at once, so it never lays out rows that are gone.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the new items to the end of the current list and redraws all rows, not only the
     * added range.
     */
    public void addData(List<GameInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills these fields from the row layout in the constructor. The matching binding
     * class does the id lookups and clears the fields on unbind.
     */
    class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_screen)
        LinearLayout llScreen;
        @BindView(R.id.btn_download)
        Button btnDownload;
        @BindView(R.id.tv_download_count)
        TextView tvDownloadCount;
        @BindView(R.id.tv_app_size)
        TextView tvAppSize;
        @BindView(R.id.tv_app_sort)
        TextView tvAppSort;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        public ItemHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
