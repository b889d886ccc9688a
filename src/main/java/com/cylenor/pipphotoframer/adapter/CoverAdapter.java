/*
 * Shows cover choices in a RecyclerView, each item drawn as a shared background bitmap with its
 * cover image on top and a check marker for the single selected item. Items are cover image URIs;
 * a click looks the item up by its tag, moves the selection, refreshes both affected rows and
 * notifies the listener.
 */
package com.cylenor.pipphotoframer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylenor.pipphotoframer.R;

/**
 * 封面适配器
 */
public class CoverAdapter extends SelectableAdapter<String, CoverAdapter.CoverHolder> {
    /**
     * Shared by every item view, so all covers get the same size, computed once in the
     * constructor.
     */
    FrameLayout.LayoutParams itemLayoutParams;

    /**
     * 封面背景图
     */
    Bitmap coverBitmap;

    public CoverAdapter(Context context) {
        super(context);
        // Half the screen width with a 14:19 aspect; on a 1080 px wide screen this gives 540 by
        // 540*19/14 = 732.86, truncated to 732.
        int width = this.metrics.widthPixels;
        int coverWidth = width / 2;
        int coverHeight = (int) (coverWidth * 1f * 19 / 14);
        itemLayoutParams = new FrameLayout.LayoutParams(coverWidth, coverHeight);
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    @Override
    public CoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_cover, parent, false);
        return new CoverHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CoverHolder holder, int position) {
        // 背景图
        holder.image.setImageBitmap(coverBitmap);
        String cover = getItem(position);
        // 封面
        ImageLoader.getInstance().displayImage(cover, holder.cover);
        // 选中状态
        holder.checkStatus.setActivated(selectedPosition == position);
        // The tag holds the URI so onClick can map the view back to its position with indexOf;
        // duplicate URIs resolve to the first match.
        holder.itemView.setTag(cover);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setLayoutParams(itemLayoutParams);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            Object tag = v.getTag();
            int position = items.indexOf(tag);
            // Clicking the already selected cover does nothing and sends no callback.
            if (position == selectedPosition) {
                return;
            }
            int old = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
            if (old != RecyclerView.NO_POSITION) {
                notifyItemChanged(old);
            }
            if (this.listener != null) {
                this.listener.onItemSelected(this, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final class CoverHolder extends RecyclerView.ViewHolder {
        /**
         * 背景图
         */
        ImageView image;
        /**
         * 封面图
         */
        ImageView cover;
        /**
         * 选中状态
         */
        View checkStatus;

        public CoverHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            cover = itemView.findViewById(R.id.item_cover);
            checkStatus = itemView.findViewById(R.id.item_check_status);
        }
    }
}
