/*
 * Robolectric tests of PagedTypedAdapter and SimpleTypedAdapter with delegates the app registers
 * for result count, placeholder, SSO organisation and loading rows. Each test attaches the adapter
 * to a RecyclerView with a linear layout manager, sets items, and lays the list out again so the
 * rows are bound and can be read back as child views. The tests check the rows drawn per item type
 * and the single loading row that showLoading and hideLoading add and remove. They also check the
 * change notices setItems sends and that an item no delegate draws fails at layout.
 */
package com.nortaza.typedrecyclerviewadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.authentication.sso.organization.SsoOrganization;
import com.lornelin.feature.authentication.sso.organization.SsoOrganizationAdapter;
import com.lornelin.feature.authentication.sso.organization.SsoOrganizationRecyclerItem;
import com.lornelin.feature.home.directory.resultcount.ResultCountAdapter;
import com.lornelin.feature.home.directory.resultcount.ResultCountListItem;
import com.lornelin.feature.shared.list.loading.LoadingAdapter;
import com.lornelin.feature.shared.list.placeholder.PlaceholderAdapter;
import com.lornelin.feature.shared.list.recycler.items.emptystate.EmptyStateItem;
import com.lornelin.rightnurse.R;
import com.lornelin.util.resources.StringProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The typed adapter with the app's own item types, as the directory and chat lists register them. */
@RunWith(RobolectricTestRunner.class)
public class TypedAdapterTest {

    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private RecyclerView list(TypedAdapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        // Without an item animator, removed rows are not kept as children while they animate out,
        // so child counts after a layout match the adapter's rows.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // RecyclerView binds rows only during layout, so the list is measured and laid out right
        // after setAdapter.
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // Exact 720×1280 specs give every row of these small lists room on screen, so each item
        // becomes a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    @Test
    public void bindsTwoItemTypesAndTheLoadingRow() {
        PagedTypedAdapter adapter = new PagedTypedAdapter();
        adapter.addDelegates(new PlaceholderAdapter(R.layout.item_search_results_empty_state),
                new ResultCountAdapter(new StringProvider(context)), new LoadingAdapter());
        RecyclerView list = list(adapter);

        adapter.setItems(Arrays.asList(new ResultCountListItem(3), new EmptyStateItem(R.layout.item_search_results_empty_state)));
        adapter.showLoading();
        // Adapter changes reach the child views only after another layout pass.
        layout(list);

        // There are two items plus the loading row: the count row at 0, the empty state at 1 and
        // the spinner at 2.
        assertEquals(3, list.getChildCount());
        assertEquals("3 results", ((TextView) list.getChildAt(0)).getText().toString());
        // The empty-state row is a group whose first child holds the text.
        TextView empty = (TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(0);
        assertEquals(context.getString(R.string.search_results_empty), empty.getText().toString());
        assertTrue(((FrameLayout) list.getChildAt(2)).getChildAt(0) instanceof ProgressBar);

        adapter.hideLoading();
        layout(list);
        // After hideLoading only the two item rows remain.
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void rowsFollowTheItemsTheirIdsAndTheLoadingState() {
        List<Integer> clicked = new ArrayList<>();
        SimpleTypedAdapter adapter = new SimpleTypedAdapter();
        // The callback receives the clicked row's position; returning Unit.INSTANCE satisfies the
        // Kotlin function type it implements.
        adapter.addDelegates(new SsoOrganizationAdapter(position -> {
            clicked.add(position);
            return Unit.INSTANCE;
        }), new ResultCountAdapter(new StringProvider(context)), new LoadingAdapter());
        RecyclerView list = list(adapter);
        SsoOrganizationRecyclerItem first = new SsoOrganizationRecyclerItem(new SsoOrganization("First Trust", "https://one.example/"));
        adapter.setItems(Arrays.asList(new ResultCountListItem(1), first));
        layout(list);
        assertEquals("1 result", ((TextView) list.getChildAt(0)).getText().toString());

        // A tap on a clickable row reports its position.
        list.getChildAt(1).performClick();
        // Row 1 is the organisation item, behind the count row at position 0.
        assertEquals(Arrays.asList(1), clicked);

        // New items: a changed item of the same id is redrawn in place, an equal one is left alone.
        List<String> changes = new ArrayList<>();
        // The observer is registered after the first setItems, so it records only the changes that
        // follow.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                changes.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                changes.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                changes.add("removed " + start + "+" + count);
            }
        });
        // Only the count differs (1 to 2), and the organisation item is rebuilt equal to the old
        // one, so the only notice expected is one change at position 0.
        adapter.setItems(Arrays.asList(new ResultCountListItem(2),
                new SsoOrganizationRecyclerItem(new SsoOrganization("First Trust", "https://one.example/"))));
        layout(list);
        assertEquals(Arrays.asList("changed 0+1"), changes);
        assertEquals("2 results", ((TextView) list.getChildAt(0)).getText().toString());

        // One loading row however often it is asked for; it holds no item and has the pinned layout id.
        adapter.showLoading();
        // A second showLoading must add nothing, so the count stays at 3.
        adapter.showLoading();
        assertEquals(3, adapter.getItemCount());
        // The loading row at position 2 holds no item, so getItem gives null there.
        assertNull(adapter.getItem(2));
        // A row's view type is its layout id, and the loading row's id equals the pinned
        // LayoutIds.ITEM_LOADING.
        assertEquals(R.layout.item_loading, adapter.getItemViewType(2));
        assertEquals(R.layout.item_loading, LayoutIds.ITEM_LOADING);
        adapter.hideLoading();
        adapter.hideLoading();
        assertEquals(2, adapter.getItemCount());
        // The first showLoading inserts at 2 and the first hideLoading removes at 2. The repeated
        // calls send nothing, so three notices are recorded in all.
        assertEquals(Arrays.asList("changed 0+1", "inserted 2+1", "removed 2+1"), changes);

        // An item that no registered type draws is refused.
        adapter.setItems(Arrays.asList(new EmptyStateItem(R.layout.item_search_results_empty_state)));
        try {
            // No PlaceholderAdapter is registered here, so binding the EmptyStateItem during
            // layout must throw IllegalStateException.
            layout(list);
            fail("an item without its type was drawn");
        } catch (IllegalStateException expected) {
        }
    }
}
