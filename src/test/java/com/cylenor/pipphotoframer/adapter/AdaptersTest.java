/*
 * Tests the RecyclerView adapters built on SelectableAdapter by driving them directly, without a
 * RecyclerView. Each test creates a holder, binds a position, then clicks and inspects the views.
 * watch sends listener callbacks and item-range changes to one shared events list. The assertions
 * therefore also check the order in which an adapter redraws rows and reports a selection. Images
 * that load in the background are polled for on the main looper.
 */
package com.cylenor.pipphotoframer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** Positions reported to the listener, then "changed N" for each redrawn row. */
    private final List<String> events = new ArrayList<>();

    /**
     * Uses a bare FrameLayout as parent and view type 0; with no RecyclerView attached, only the
     * adapter's own create and bind code runs.
     */
    private <VH extends RecyclerView.ViewHolder> VH bind(SelectableAdapter<?, VH> adapter, int position) {
        VH holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private void watch(SelectableAdapter<?, ?> adapter) {
        // The listener and the observer both append to the same list, which is how the order of
        // redraws and selection is compared.
        adapter.setOnItemSelectedListener((parent, position) -> events.add("selected " + position));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                // notifyItemChanged reaches this overload with a null payload, so each redrawn row
                // is logged once by its start position.
                events.add("changed " + start);
            }
        });
    }

    /** The image loader sets the bitmap on the main thread after decoding it in the background. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Gives up after 200 rounds of 25 ms, about five seconds; each round drains the main
        // looper so the loader's posted result can be applied.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(view.getDrawable());
    }

    /** Clicks the bound row at position twice: the first click selects it, the second reports nothing. */
    private void assertSelects(SelectableAdapter<?, ?> adapter, View row, String... firstClickEvents) {
        row.performClick();
        // A second click on the already selected row must add nothing, neither a redraw nor a
        // listener call.
        assertEquals(List.of(firstClickEvents), events);
        row.performClick();
        assertEquals(List.of(firstClickEvents), events);
    }

    @Test
    public void coverAdapterShowsBackgroundAndCoverAndSelects() throws Exception {
        CoverAdapter adapter = new CoverAdapter(context);
        adapter.addItem("assets://pipIcon/pip_circle.png");
        adapter.addItem("assets://pipIcon/pip_square.png");
        Bitmap background = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The background bitmap is shown as it was given, so it is checked by identity rather than
        // awaited.
        adapter.setCoverBitmap(background);
        watch(adapter);
        CoverAdapter.CoverHolder holder = bind(adapter, 1);
        assertSame(background, ((BitmapDrawable) holder.image.getDrawable()).getBitmap());
        awaitImage(holder.cover);
        assertFalse(holder.checkStatus.isActivated());
        // Expected cell size is half the screen width by 19:14 of that; for example, a 320 px
        // screen gives 160 by (int)(160*19f/14) = 217.
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(width, holder.itemView.getLayoutParams().width);
        assertEquals((int) (width * 19f / 14), holder.itemView.getLayoutParams().height);
        // Row 0 starts selected, so selecting row 1 redraws the new row first, then the old row 0,
        // and only then calls the listener.
        assertSelects(adapter, holder.itemView, "changed 1", "changed 0", "selected 1");
    }

    @Test
    public void imageAdapterShowsFilesAndDrawablesAndReportsEveryClick() throws Exception {
        File file = new File(context.getCacheDir(), "photo.png");
        try (InputStream in = context.getAssets().open("pipIcon/pip_square.png")) {
            // Copies a bundled asset into the cache so the adapter is tested with a plain file
            // path as well as a drawable id.
            Files.copy(in, file.toPath());
        }
        ImageAdapter adapter = new ImageAdapter(context);
        adapter.addItem(file.getPath());
        adapter.addItem(android.R.drawable.ic_delete);
        watch(adapter);
        awaitImage(bind(adapter, 0).image);
        ImageView image = bind(adapter, 1).image;
        awaitImage(image);
        // ImageAdapter reports both clicks on the same row and redraws nothing, unlike the
        // selecting adapters.
        image.performClick();
        image.performClick();
        assertEquals(List.of("selected 1", "selected 1"), events);
    }

    @Test
    public void pipCoverAdapterShowsAssetIconsAndSelects() throws Exception {
        PipCoverAdapter adapter = new PipCoverAdapter(context);
        adapter.addItem("pip_circle.png");
        adapter.addItem("pip_square.png");
        watch(adapter);
        PipCoverAdapter.PipCoverHolder first = bind(adapter, 0);
        // Position 0 is bound as selected before any click, so the default selection is the first
        // item.
        assertTrue(first.checkStatus.isActivated());
        PipCoverAdapter.PipCoverHolder holder = bind(adapter, 1);
        awaitImage(holder.cover);
        assertFalse(holder.checkStatus.isActivated());
        assertSelects(adapter, holder.itemView, "changed 1", "changed 0", "selected 1");
    }

    @Test
    public void shapeAdapterShowsShapesAndSelects() {
        ShapeAdapter adapter = new ShapeAdapter(context);
        adapter.addItem(android.R.drawable.ic_delete);
        adapter.addItem(android.R.drawable.ic_input_add);
        watch(adapter);
        ShapeAdapter.ShapeHolder holder = bind(adapter, 1);
        // getCreatedFromResId shows which resource the drawable came from, proving that position 1
        // maps to the second id added.
        assertEquals(android.R.drawable.ic_input_add, shadowOf(holder.shape.getDrawable()).getCreatedFromResId());
        assertFalse(holder.shape.isActivated());
        // Here the old row 0 is redrawn before the new row 1, the opposite order from
        // CoverAdapter, and the click target is the shape view rather than the row.
        assertSelects(adapter, holder.shape, "changed 0", "changed 1", "selected 1");
    }

    @Test
    public void selectionRules() {
        ShapeAdapter adapter = new ShapeAdapter(context);
        adapter.addItem(android.R.drawable.ic_delete);
        // The selected position starts at 0, so the only item added is already the selected one.
        assertEquals(Integer.valueOf(android.R.drawable.ic_delete), adapter.getSelectedItem());
        // An out-of-range position gives null rather than an exception.
        assertNull(adapter.getItem(1));
        // NO_POSITION clears the selection, after which getSelectedItem returns null.
        adapter.setSelectedPosition(RecyclerView.NO_POSITION);
        assertNull(adapter.getSelectedItem());
    }
}
