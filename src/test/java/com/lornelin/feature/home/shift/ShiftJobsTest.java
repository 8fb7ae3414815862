package com.lornelin.feature.home.shift;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.home.offer.detail.OfferDetailActivity;
import com.lornelin.feature.home.shift.detail.OfferItemView;
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity;
import com.lornelin.feature.home.shift.list.ShiftListAdapter;
import com.lornelin.feature.home.shift.list.ShiftPagesFragment;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;
import testsupport.Views;

/** F12 the bank admin's Shifts tab, F14 a shift's detail with its offers. */
@RunWith(RobolectricTestRunner.class)
public class ShiftJobsTest {

    @Test
    public void bankAdminOpensAnUnfilledShiftAndItsOffer() {
        HomeActivity home = (HomeActivity) AppFlow.start("admin@example.org");
        AppFlow.waitUntil("the shifts page", () -> home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container) instanceof ShiftPagesFragment);
        View[] row = new View[1];
        Views.waitUntil(home.getWindow().getDecorView(), "shift s-open in the list", () -> {
            for (RecyclerView r : Views.all(home.getWindow().getDecorView(), RecyclerView.class))
                if (r.isShown() && r.getAdapter() instanceof ShiftListAdapter)
                    for (int i = 0; i < r.getChildCount(); i++) {
                        int position = r.getChildAdapterPosition(r.getChildAt(i));
                        if (position >= 0 && ((ShiftListAdapter) r.getAdapter()).getShiftAt(position) != null
                                && "s-open".equals(((ShiftListAdapter) r.getAdapter()).getShiftAt(position).getId())) row[0] = r.getChildAt(i);
                    }
            return row[0] != null;
        });
        row[0].performClick();
        AppFlow.idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShiftDetailActivity.class.getName(), next.getComponent().getClassName());
        ShiftDetailActivity detail = (ShiftDetailActivity) AppFlow.open(next);
        Views.waitForText(detail, "Nora Nightingale");
        Views.all(detail.getWindow().getDecorView(), OfferItemView.class).get(0).performClick();
        assertEquals(OfferDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
