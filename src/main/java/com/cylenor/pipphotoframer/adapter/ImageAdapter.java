/*
 * Lists images without tracking a selection: each item is loaded through the shared image loader,
 * and every tap is reported to the listener with the item's position, even repeated taps on the
 * same item.
 */
package com.cylenor.pipphotoframer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylenor.pipphotoframer.R;

public class ImageAdapter extends SelectableAdapter<Object, ImageAdapter.ImageHolder> {

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_shape, parent, false);
        return new ImageHolder(root);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Object item = getItem(position);
        // String items are file paths, others are drawable resource ids
        String imageUri = item instanceof String ? "file://" : "drawable://";
        imageUri += item;
        ImageLoader.getInstance().displayImage(imageUri, holder.image);
        //打Tag
        holder.image.setTag(item);
        // The tag and click listener sit on the image view, not the item view, so only taps on the
        // image reach onClick.
        holder.image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            Object tag = v.getTag();
            // indexOf compares with equals, so equal items resolve to the first one.
            int position = items.indexOf(tag);
            if (this.listener != null) {
                this.listener.onItemSelected(this, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static final class ImageHolder extends RecyclerView.ViewHolder {
        /**
         * 图片
         */
        ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_shape);
        }
    }
}
