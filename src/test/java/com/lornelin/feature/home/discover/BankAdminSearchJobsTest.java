package com.lornelin.feature.home.discover;

import static com.lornelin.feature.home.directory.DirectoryJobsTest.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lornelin.ShiftDetailBinding4;
import com.lornelin.feature.home.chat.detail.ChatDetailActivity;
import com.lornelin.feature.home.discover.bankadmin.SearchResultsActivity;
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

@RunWith(RobolectricTestRunner.class)
public class BankAdminSearchJobsTest {
    /** E9: a bank admin finds the staff who match an unfilled shift and messages one of them. */
    @Test
    public void findStaffForShiftAndMessage() {
        Activity home = AppFlow.start("admin@example.org");
        openTab(home, R.string.home_shifts);
        View page = home.findViewById(R.id.home_fragment_container);
        waitFor(page, "shifts", () -> texts(page).contains("Accident & Emergency"));
        click(page, "Accident & Emergency");
        Activity detail = AppFlow.open(next(home, ShiftDetailActivity.class));
        ShiftDetailBinding4 binding = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(detail.findViewById(android.R.id.content), "search button", () -> binding.searchButton.isShown());
        binding.searchButton.performClick();
        Activity results = AppFlow.open(next(detail, SearchResultsActivity.class));
        View root = results.findViewById(android.R.id.content);
        waitFor(root, "staff", () -> texts(root).contains("Ian Newcomer"));
        click(root, "Message");
        waitFor(root, "chat", () -> next(results, ChatDetailActivity.class) != null);
    }
}
