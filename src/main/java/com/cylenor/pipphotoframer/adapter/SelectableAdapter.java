/*
 * Provides the shared base for the list adapters: it keeps the item list, the selected position,
 * the inflater and the display metrics for subclasses, plus a listener that subclasses call with
 * the adapter and the clicked position. Subclasses register themselves as the click listener on
 * item views and override onClick.
 */
package com.cylenor.pipphotoframer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter holding a list and a single selected position. selectedPosition starts at 0, so the
 * first item counts as selected until changed. RecyclerView.NO_POSITION means none.
 */
public abstract class SelectableAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {
    protected DisplayMetrics metrics;
    protected int selectedPosition;
    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    protected OnItemSelectedListener listener;

    /**
     * Ids come from the item's hashCode, so equal items share one id.
     */
    @Override
    public long getItemId(int position) {
        super.setHasStableIds(true);
        return getItem(position).hashCode();
    }

    public SelectableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.metrics = context.getResources().getDisplayMetrics();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the value; it does not notify the RecyclerView, so rows show the new selection
     * only after their next rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Neither adding nor clearing notifies the RecyclerView.
     */
    public boolean addItem(T item) {
        return this.items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Positions past the end give null; negative positions reach List.get and throw.
     */
    public T getItem(int position) {
        return position < getItemCount() ? items.get(position) : null;
    }

    public T getSelectedItem() {
        // A selection of NO_POSITION yields null.
        return selectedPosition == RecyclerView.NO_POSITION ? null : getItem(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView.Adapter<?> parent, int position);
    }
}
