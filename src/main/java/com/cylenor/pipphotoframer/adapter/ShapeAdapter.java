/*
 * Shows shape icons whose items are drawable resource ids, with the selected shape drawn in its
 * activated state. A tap reads the id back from the view's tag, finds its position, moves the
 * selection, redraws the old and new rows and tells the listener.
 */
package com.cylenor.pipphotoframer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cylenor.pipphotoframer.R;

/**
 * 形状适配器
 */
public class ShapeAdapter extends SelectableAdapter<Integer, ShapeAdapter.ShapeHolder> {

    public ShapeAdapter(Context context) {
        super(context);
    }

    @Override
    public ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_shape, parent, false);
        return new ShapeHolder(root);
    }

    @Override
    public void onBindViewHolder(ShapeHolder holder, int position) {
        // The Integer item is unboxed here, and the same id serves as both the image resource and
        // the tag.
        int shape = getItem(position);
        holder.shape.setActivated(selectedPosition == position);
        holder.shape.setImageResource(shape);
        holder.shape.setTag(shape);
        holder.shape.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            // The tag is boxed again for indexOf, so lookup is by equal id; duplicate ids map to
            // the first position.
            int tag = (Integer) v.getTag();
            int position = items.indexOf(tag);
            // Tapping the current shape again is ignored.
            if (selectedPosition == position) {
                return;
            }
            int old = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(old);
            notifyItemChanged(selectedPosition);
            if (this.listener != null) {
                this.listener.onItemSelected(this, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static final class ShapeHolder extends RecyclerView.ViewHolder {
        /**
         * 形状
         */
        ImageView shape;

        public ShapeHolder(View itemView) {
            super(itemView);
            shape = itemView.findViewById(R.id.item_shape);
        }
    }
}
