/*
 * Lists picture-in-picture cover icons read from the pipIcon assets folder, marking the single
 * selected icon. Items are icon file names; a tap finds the name's position, moves the selection,
 * refreshes the new and old rows and tells the listener.
 */
package com.cylenor.pipphotoframer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylenor.pipphotoframer.R;

public class PipCoverAdapter extends SelectableAdapter<String, PipCoverAdapter.PipCoverHolder> {

    public PipCoverAdapter(Context context) {
        super(context);
    }

    @Override
    public PipCoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_pip_cover, parent, false);
        return new PipCoverHolder(root);
    }

    @Override
    public void onBindViewHolder(PipCoverHolder holder, int position) {
        String iconName = getItem(position);
        ImageLoader.getInstance().displayImage("assets://pipIcon/" + iconName, holder.cover);
        //选中态
        holder.checkStatus.setActivated(position == selectedPosition);
        //打Tag
        holder.itemView.setTag(iconName);
        // The tag holds the icon name so onClick can recover the position with indexOf; with
        // duplicate names the first one wins.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            Object tag = v.getTag();
            int position = items.indexOf(tag);
            // A tap on the current selection is ignored and reports nothing.
            if (position == selectedPosition) {
                return;
            }
            int old = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
            // NO_POSITION means nothing was selected before, so there is no old row to redraw.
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

    static final class PipCoverHolder extends RecyclerView.ViewHolder {
        /**
         * 封面图
         */
        ImageView cover;
        /**
         * 选中状态
         */
        ImageView checkStatus;

        public PipCoverHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_cover);
            checkStatus = itemView.findViewById(R.id.item_check_status);
        }
    }
}
