/*
 * Builds a RecyclerView with FormPageLayoutManager and an adapter of four blank items. It measures
 * and lays the view out at an exact width and a height of 400 pixels, then reads the span count
 * the manager chose.
 */
package com.galsabex.formlib.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A form page shows as many 288 dp columns as its width, less padding, holds; never fewer than one.
 */
@RunWith(RobolectricTestRunner.class)
public class FormPageLayoutManagerTest {

    private static int spansAfterLayout(int width) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView page = new RecyclerView(context);
        FormPageLayoutManager layoutManager = new FormPageLayoutManager(context);
        page.setLayoutManager(layoutManager);
        page.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Four items give the layout children to place, so the span count is settled by a
                // real layout pass.
                return 4;
            }
        });
        // EXACTLY specs pin the page to the requested width, so the span count depends only on
        // that width.
        page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, width, 400);
        // The count is read only after layout, because the manager works it out from the laid-out
        // width.
        return layoutManager.getSpanCount();
    }

    @Test
    public void aWidePageShowsTwoColumnsAndANarrowOneKeepsOne() {
        assertEquals(2, spansAfterLayout(600));
        // 100 pixels cannot hold a full column, yet the count stays at one rather than zero.
        assertEquals(1, spansAfterLayout(100));
    }
}
