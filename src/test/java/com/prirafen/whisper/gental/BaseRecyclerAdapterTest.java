/*
 * Checks the list adapter base on the RecyclerView under stubs. Clicks report their row's
 * position, a view type provider picks each row's layout, and a bind with payloads skips the plain
 * bind. rows attaches the three-item adapter, which makes that RecyclerView create and bind every
 * row at once.
 */
package com.prirafen.whisper.gental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prirafen.whisper.gental.listrecycleadapt.BaseRecyclerAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BaseRecyclerAdapterTest extends AppTest {

    private int binds;
    /**
     * The anonymous subclass only counts plain binds, so binds shows how often the two-argument
     * onBindViewHolder ran.
     */
    private final BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(Arrays.asList("a", "b", "c"), R.layout.item_messenger) {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            binds++;
        }
    };

    private ViewGroup rows() {
        RecyclerView list = new RecyclerView(app);
        list.setAdapter(adapter);
        // The only child is the vertical LinearLayout holding the rows, in adapter order, so
        // getChildAt(2) is item "c".
        return (ViewGroup) list.getChildAt(0);
    }

    @Test
    public void clicksAndLongClicksGiveTheirPositions() {
        List<String> got = new ArrayList<>();
        adapter.setItemClickListener((view, position) -> got.add("click " + position));
        adapter.setItemLongClickListener((view, position) -> got.add("long " + position));
        ViewGroup rows = rows();
        rows.getChildAt(2).performClick();
        rows.getChildAt(1).performLongClick();
        assertEquals(Arrays.asList("click 2", "long 1"), got);
    }

    @Test
    public void aViewTypeProviderInflatesEachPositionsOwnLayout() {
        adapter.setViewTypeProvider(position -> position == 0 ? R.layout.item_messenger : R.layout.zool_min_gridview);
        ViewGroup rows = rows();
        assertNotNull(rows.getChildAt(0).findViewById(R.id.name));
        assertNotNull(rows.getChildAt(1).findViewById(R.id.tv));
    }

    @Test
    public void onlyABindWithoutPayloadsBindsTheHolder() {
        BaseRecyclerAdapter.ItemViewHolder holder = adapter.inflateHolder(new FrameLayout(app), 0);
        // A non-empty payload list must not reach the counting bind, so binds stays 0. The empty
        // list that follows falls through to it, making 1.
        adapter.onBindViewHolder(holder, 0, Collections.singletonList("payload"));
        assertEquals(0, binds);
        adapter.onBindViewHolder(holder, 0, new ArrayList<>());
        assertEquals(1, binds);
    }
}
