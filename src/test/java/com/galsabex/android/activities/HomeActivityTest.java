/*
 * Tests HomeActivity from start-up through the dashboard, the lists it opens and search, against a
 * fresh database before each test. seed writes an account and three inspections: two open and one
 * ready for upload. The row counts in the dashboard titles are asserted from these. The helpers
 * read the home fragment's row labels, click a row by its title, and wait for a list's adapter to
 * fill. Every wait polls the main looper through waitFor, so work that workers post back is
 * delivered before a check passes.
 */
package com.galsabex.android.activities;

import static com.galsabex.android.MainLooper.waitFor;
import static com.galsabex.android.Views.current;
import static com.galsabex.android.Views.findText;
import static com.galsabex.android.Views.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Inspection;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.TestStorage;
import com.galsabex.android.screens.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.HomeFragment;
import app.util2.ContextExtensionsKt;
import app.inspection.list.InspectionListFragment;
import app.routes.RoutesFragment;

/**
 * The app's start, the home dashboard, the lists it opens and search, through HomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void freshStorage() throws Exception {
        // Runs before each test, so rows seeded by one test never show up in another.
        TestStorage.freshDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Only 5001 passes true as the fifth argument, and all three pass null as the last. The street
     * names matter for search, where "Elm" matches only 5001.
     */
    private static void seed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestStorage.account(context, "secret");
        TestStorage.inspection(context, 5001, InspectionW.LocalStatus.OPEN, "12 Elm Street", true, null);
        TestStorage.inspection(context, 5002, InspectionW.LocalStatus.OPEN, "40 Oak Avenue", false, null);
        TestStorage.inspection(context, 5003, InspectionW.LocalStatus.READY_FOR_UPLOAD, "7 Pine Road", false, null);
    }

    /**
     * Returns an empty list, rather than throwing, while the home fragment or its view does not
     * exist yet, so waitFor can poll from the moment the activity is built. Only rows currently
     * attached to the RecyclerView are read.
     */
    private static List<TextView> rows(HomeActivity activity) {
        List<TextView> rows = new ArrayList<>();
        Fragment fragment = current(activity);
        if (!(fragment instanceof HomeFragment) || fragment.getView() == null) {
            return rows;
        }
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TextView) list.getChildAt(i).findViewById(R.id.label));
        }
        return rows;
    }

    private static List<String> rowTitles(HomeActivity activity) {
        List<String> titles = new ArrayList<>();
        for (TextView row : rows(activity)) {
            titles.add(row.getText().toString());
        }
        return titles;
    }

    /**
     * Seeds before building the activity, so the first dashboard load already sees the rows. It
     * returns once "Open (2)" has appeared.
     */
    private static HomeActivity startDashboard() throws Exception {
        seed();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> rowTitles(activity).contains("Open (2)"));
        return activity;
    }

    /**
     * Clicks every attached row whose label equals the title exactly, then waits until the home
     * fragment is replaced. It returns null when the new screen is not an inspection list, as for
     * the routes row.
     */
    private static InspectionListFragment openRow(HomeActivity activity, String title) throws Exception {
        RecyclerView list = current(activity).getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.label)).getText().toString().equals(title)) {
                row.performClick();
            }
        }
        waitFor(() -> !(current(activity) instanceof HomeFragment));
        return current(activity) instanceof InspectionListFragment ? (InspectionListFragment) current(activity) : null;
    }

    /**
     * Waits for at least one item, so a list expected to be empty would time out here.
     */
    private static int listedCount(InspectionListFragment list) throws Exception {
        RecyclerView view = list.getView().findViewById(R.id.recyclerView);
        waitFor(() -> view.getAdapter().getItemCount() > 0);
        return view.getAdapter().getItemCount();
    }

    @Test
    public void withoutAnAccountTheAppAsksForLoginAndThenShowsTheDashboard() throws Exception {
        // Nothing is seeded, so there is no account and the activity starts LoginActivity for a
        // result.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Seeding before delivering RESULT_OK stands for a login that stored an account, and the
        // dashboard then loads from it.
        seed();
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        waitFor(() -> rowTitles(activity).contains("Open (2)"));
        assertTrue(rowTitles(activity).contains("Ready to Upload (1)"));
    }

    @Test
    public void anExpiredLoginIsAskedForWhenTheAppComesBack() throws Exception {
        HomeActivity activity = startDashboard();
        // Marks the account's server validation as expired, which the check after a restart must
        // notice.
        ContextExtensionsKt.getAccount(activity).expireServerValidation();

        // Sending ON_STOP and then ON_START to the process lifecycle stands for the app going to
        // the background and coming back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);

        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("inspector", login.getStringExtra("username"));
    }

    @Test
    public void withAnAccountTheDashboardShowsTheDatabase() throws Exception {
        HomeActivity activity = startDashboard();

        // With an account present, setup starts no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        List<String> titles = rowTitles(activity);
        assertTrue(titles.toString(), titles.contains("Routes (0)"));
        assertTrue(titles.toString(), titles.contains("Needs ECD (1)"));
        assertTrue(titles.toString(), titles.contains("Ready to Upload (1)"));
        assertTrue(titles.toString(), titles.contains("Uploaded (0)"));
        TextView version = current(activity).getView().findViewById(R.id.versionLabel);
        assertTrue(version.getText().toString().startsWith("Version"));
    }

    @Test
    public void eachRowOpensItsList() throws Exception {
        HomeActivity activity = startDashboard();

        InspectionListFragment open = openRow(activity, "Open (2)");
        assertEquals(2, listedCount(open));
        assertEquals("Open", activity.getTitle().toString());

        // Going back must rebuild the dashboard. Waiting for a row title makes sure its
        // RecyclerView is attached before openRow reads it.
        activity.getSupportFragmentManager().popBackStack();
        waitFor(() -> rowTitles(activity).contains("Needs ECD (1)"));
        assertEquals(1, listedCount(openRow(activity, "Needs ECD (1)")));

        activity.getSupportFragmentManager().popBackStack();
        waitFor(() -> rowTitles(activity).contains("Routes (0)"));
        // listedCount is not used here because the routes count is zero and it would time out.
        openRow(activity, "Routes (0)");
        assertTrue(current(activity) instanceof RoutesFragment);
    }

    @Test
    public void searchListsTheMatchingInspections() throws Exception {
        HomeActivity activity = startDashboard();

        // Submits the query directly on the activity, as the search view would.
        activity.onQueryTextSubmit("Elm");
        waitFor(() -> current(activity) instanceof InspectionListFragment);
        InspectionListFragment results = (InspectionListFragment) current(activity);
        assertEquals(1, listedCount(results));
        assertEquals("Search Results", activity.getTitle().toString());
    }

    /** An open inspection without a due date shows no "Due: null" in the open list. */
    @Test
    public void anInspectionWithoutADueDateShowsNoDueLabel() throws Exception {
        HomeActivity activity = startDashboard();
        // Clears 5002's due date after the dashboard has loaded, so the open list opened next
        // reads the changed row.
        Inspection row = TestStorage.dao(activity).getInspectionDao().findById(5002);
        TestStorage.set(row, "dueDate", null);
        row.save();

        assertEquals(2, listedCount(openRow(activity, "Open (2)")));
        // Lays the whole window out at 1080 by 2400, so the list creates and binds its rows before
        // their texts are searched.
        layOut(activity.getWindow().getDecorView(), 2400);
        assertNotNull(findText(activity, "Due: May 10"));
        TextView due = findText(activity, "Due: null");
        // Passes when no view reads "Due: null" or when that view is hidden.
        assertTrue("the row shows Due: null", due == null || !due.isShown());
    }
}
