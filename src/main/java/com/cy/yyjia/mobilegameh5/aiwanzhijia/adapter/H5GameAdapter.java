/*
 * Feeds a RecyclerView whose first row is a header, with an auto-turning image banner and a strip
 * of recommended-game views, followed by one game row per entry in the list. getItemViewType gives
 * the header type only to position 0, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder either fills the header or attaches click handlers to a game row. Only the size
 * of the list affects what is shown; addData appends to that same list and then rebinds every row.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.interfaces.OnItemClickListener;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.NetWorkImageView;

import java.util.ArrayList;
import java.util.List;

public class H5GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The adapter keeps the caller's list object itself, not a copy, so addData and the caller
     * share it.
     */
    private List<String> list;

    private OnItemClickListener onItemClickListener;
    /**
     * Position 0 maps to VIEW_HEAD and every other position maps to VIEW_GAME_ITEM.
     */
    private static final int VIEW_HEAD=1;
    private static final int VIEW_GAME_ITEM=2;

    public H5GameAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==VIEW_HEAD){
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.head_home_banner_view,parent,false);
            return new HeadHolder(v);
        }else if(viewType==VIEW_GAME_ITEM){
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_game,parent,false);
            return new ItemHolder(v);
        }else {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_game,parent,false);
            return new ItemHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Each bind of the header rebuilds its banner pages from the fixed address list below and
        // starts paging every 3000 ms.
        if(viewHolder instanceof HeadHolder){
            //设置xml不能复用吧
            viewHolder.setIsRecyclable(false);
            List<String> imgUrls=new ArrayList<>();
            imgUrls.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2530660329,534202878&fm=26&gp=0.jpg");
            imgUrls.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2410580525,2360587437&fm=26&gp=0.jpg");
            imgUrls.add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2743143786,2161474703&fm=26&gp=0.jpg");
            imgUrls.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=46311835,3927187833&fm=26&gp=0.jpg");
            imgUrls.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3900000078,1723324903&fm=26&gp=0.jpg");
            imgUrls.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3422947643,609201135&fm=26&gp=0.jpg");
            HeadHolder headHolder=(HeadHolder)viewHolder;
            headHolder.banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NetWorkImageView();
                }
            },imgUrls).setPageIndicator(new int[]{R.drawable.ic_page_indicator,R.drawable.ic_page_indicator_focused}).startTurning(3000);

            // Six recommended-game views are inflated with the gallery as layout parent but not
            // attached, then each is added to the gallery explicitly.
            for (int i=0;i<6;i++){
                View v= LayoutInflater.from(mContext).inflate(R.layout.item_recommend_game,headHolder.gallery,false);
                headHolder.gallery.addView(v);
            }

        }else if (viewHolder instanceof ItemHolder){
            // position is the one passed to this bind and is shown as is; it counts the header
            // row, so the first game row shows 1.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShortToast(mContext,"position>>>>>>>"+String.valueOf(position));
                }
            });
            ((ItemHolder) viewHolder).btnDownload.setOnClickListener(v -> ToastUtils.showLongToast(mContext,"点击了下载"));
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 10 strings give 11 rows, and a null list gives the header
        // alone, 1 row.
        return list!=null?list.size()+1:1;
    }

    /**
     * Appends to the stored list, so the adapter must have been built with a non-null, modifiable
     * list; notifyDataSetChanged then rebinds every row, header included.
     */
    public void addData(List<String> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return VIEW_HEAD;
        }
        return VIEW_GAME_ITEM;
    }

    /**
     * ButterKnife.bind fills these fields by id through the binding class, which assigns them
     * directly, so they must not be private.
     */
    class HeadHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_gallery)
        LinearLayout gallery;
        @BindView(R.id.banner)
        ConvenientBanner banner;

        public HeadHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.btn_download)
        Button btnDownload;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
