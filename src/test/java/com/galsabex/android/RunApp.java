package com.galsabex.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import galsabex.server.CompanyServer;
import java.io.File;
import org.robolectric.RuntimeEnvironment;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test (name does not match surefire's includes). Starts the company server stand-in on
 * 127.0.0.1 with the data file -Dgalsabex.data names (default stubs/server/sample-data.json), points
 * the app at it, then starts the manifest's launcher activity and each activity it starts in turn:
 *   mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dgalsabex.data=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /**
     * Shared by startServer and stopServer, so the server outlives the single launch run.
     */
    private static CompanyServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The data file comes from the system property when set, otherwise from the sample file
        // relative to the working directory.
        server = CompanyServer.start(new File(System.getProperty("galsabex.data", "stubs/server/sample-data.json")), 0);
        System.setProperty("galsabex.server", server.address());
        System.out.println("Company server stand-in on " + server.address());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // Limiting the intent to the app's own package keeps launcher activities from other
        // packages from matching.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        ResolveInfo ri = ctx.getPackageManager().resolveActivity(main, 0);
        if (ri == null) throw new AssertionError("no launcher activity in the manifest");
        Class<? extends Activity> cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
        // Naming the class makes the intent explicit for buildActivity.
        main.setClassName(ctx, cls.getName());
        Intent next = main;
        while (next != null) {
            Activity a = Robolectric.buildActivity(cls, next).setup().get();
            // Runs work the activity posted during setup, so the title and views printed reflect
            // it.
            ShadowLooper.idleMainLooper();
            System.out.println("Launched " + cls.getName() + " title=" + a.getTitle());
            dump(a.getWindow().getDecorView(), "");
            // Takes the next started activity off Robolectric's queue, so each one is followed
            // once.
            next = Shadows.shadowOf(a).getNextStartedActivity();
            if (next != null) cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        }
    }

    /**
     * Prints one line per view, indenting two spaces per level. TextViews get their text appended,
     * and ViewGroups recurse over their children in order.
     */
    private static void dump(View v, String indent) {
        String extra = v instanceof TextView ? " text=\"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
