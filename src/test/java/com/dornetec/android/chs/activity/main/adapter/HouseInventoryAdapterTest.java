/*
 * Robolectric test of HouseInventoryAdapter's row recycling. It binds four HouseCollectDetail
 * items into one row view, one after another, and checks that each binding sets the cancel,
 * decoration, line, state and shelved-tip views from its own item rather than keeping what the
 * previous item left.
 */
package com.dornetec.android.chs.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.dornetec.android.chs.R;
import com.dornetec.android.chs.model.HouseCollectDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HouseInventoryAdapterTest {

    /**
     * Builds an item with flgCheck 1 and the given reservation state; callers then change single
     * fields to make the variants.
     */
    private static HouseCollectDetail collected(int reservationState) {
        HouseCollectDetail detail = new HouseCollectDetail();
        detail.setFlgCheck(1);
        detail.setReservationState(reservationState);
        return detail;
    }

    @Test
    public void aRecycledRowShowsItsOwnHousesBookingOrShelvedTip() {
        // This item differs from the last item in the list only by flgCheck 0, so comparing the
        // two positions isolates what that flag changes.
        HouseCollectDetail offShelf = collected(-1);
        offShelf.setFlgCheck(0);
        HouseCollectDetail undecorated = collected(2);
        undecorated.setTypeDecorating(-1);
        HouseInventoryAdapter adapter = new HouseInventoryAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(undecorated, collected(1), offShelf, collected(-1)), null);
        // Position 0 has reservation state 2 and typeDecorating -1, and both the cancel link and
        // the decoration label are expected hidden.
        View row = adapter.getView(0, null, null);
        assertEquals(View.GONE, row.findViewById(R.id.tv_appoint_cancel).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.house_item_tv_typeDecorating).getVisibility());

        // Passing the row back as convertView must return that same view, so the next checks show
        // whether binding item 1 makes the hidden views visible again.
        assertEquals(row, adapter.getView(1, row, null));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_appoint_cancel).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.house_item_tv_typeDecorating).getVisibility());

        adapter.getView(2, row, null);
        assertEquals(View.GONE, row.findViewById(R.id.rl_line).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.rl_appoint_state).getVisibility());

        // Binding position 3 (flgCheck 1) before going back to position 2 checks that the shelved
        // tip and its text come from item 2 itself, not from its earlier binding.
        adapter.getView(3, row, null);
        adapter.getView(2, row, null);
        TextView tip = (TextView) row.findViewById(R.id.tv_shelved);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.house_shelved_free_tip),
                tip.getText().toString());
    }
}
