/*
 * Drives the real launcher screen under Robolectric against sheet files in stubs/sheets. Each test
 * starts the screen from its launch intent, then spins the paused main looper until the background
 * fetch posts cards or a toast. Taps start nothing: tap returns the intent the screen asked for,
 * and start or buildActivity turns it into the next screen by hand. Card 0 of the home sheet is a
 * category, card 1 a web page and card 2 a video, as the tests below rely on.
 */
package com.lanberix.telugubiblemessages;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanberix.telugubiblemessages.api.ApiConstants;
import com.lanberix.telugubiblemessages.api.ApiHelper;
import com.lanberix.telugubiblemessages.weview.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SinglePasterActivityTest {
    /**
     * Tests change BASE_URL and the shared sheet name, so both are reset before each one.
     */
    @Before
    public void readSampleSheets() {
        // File.toURI ends an existing directory with a slash, so "Home" appends to a file: URL of
        // stubs/sheets/Home; this needs the project root as the working directory.
        ApiConstants.BASE_URL = new File("stubs/sheets").toURI().toString();
        ApiHelper.getApiHandler().setSheetName(ApiConstants.HOME_SHEET);
    }

    /** Starts the package's launch intent, as a phone's launcher does, and waits for its list. */
    static AppCompatActivity launch() throws Exception {
        // Registers PicassoProvider so Picasso has its context before the screen loads any image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // Resolves the manifest's MAIN/LAUNCHER activity; a package without one gives null, and
        // start then fails.
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name));
    }

    static AppCompatActivity start(Intent intent) throws Exception {
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        // A failed load shows a toast instead of cards, so either one ends the wait.
        await(() -> grid(activity).getChildCount() > 0 || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    static void await(BooleanSupplier done) {
        // This cast holds only in paused looper mode, where posted work runs only when the test
        // drives the looper.
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        // Returns silently after ten seconds; the caller's assertions then report what is missing.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // poll waits up to 100 ms for the fetch thread's post; idle then runs everything that
            // is due.
            looper.poll(100);
            looper.idle();
        }
    }

    static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.videoListRecycler);
    }

    static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        // Counts attached child views, so only cards laid out on screen are listed, not every
        // adapter item.
        for (int i = 0; i < grid(activity).getChildCount(); i++) {
            names.add(((TextView) grid(activity).getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    static Intent tap(Activity activity, int card) {
        grid(activity).getChildAt(card).performClick();
        // Takes the intent off Robolectric's queue of started activities, or null if the click
        // started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchListsRootSheetAsCards() throws Exception {
        AppCompatActivity activity = launch();
        assertEquals(asList("Daily Psalms", "Verse of the Day", "Sunday Sermon"), names(activity));
        assertEquals(2, ((GridLayoutManager) grid(activity).getLayoutManager()).getSpanCount());
        // The dialog shown during loading must be gone; getLatestDialog returns null if none was
        // ever shown, which fails this line.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pullToRefreshFetchesSheetAgain() throws Exception {
        AppCompatActivity activity = launch();
        tap(activity, 0);
        Path sheets = Files.createTempDirectory("sheets");
        // The fresh folder's Home holds the Daily Psalms rows, so two new card names prove that
        // the refresh fetched again.
        Files.copy(Paths.get("stubs/sheets/Daily Psalms"), sheets.resolve("Home"));
        ApiConstants.BASE_URL = sheets.toUri().toString();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.single_paster_swipe_refresh);
        swipe.setRefreshing(true);
        // setRefreshing(true) does not call the listener, so it is read from the private mListener
        // field and called as a swipe would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        await(() -> names(activity).size() == 2);
        assertEquals(asList("Psalm 23", "Psalm 91 Song"), names(activity));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void failedLoadShowsErrorAndClearsDialog() throws Exception {
        // No file has this name, so the fetch fails with a message that contains it.
        ApiHelper.getApiHandler().setSheetName("No Such Sheet");
        // A screen destroyed right after create must not leave its dialog showing.
        Robolectric.buildActivity(SinglePasterActivity.class).create().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        launch();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No Such Sheet"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void categoryCardOpensNestedList() throws Exception {
        // tap returns the category card's explicit intent, which start runs as the nested list.
        AppCompatActivity nested = start(tap(launch(), 0));
        assertEquals("Daily Psalms", nested.getSupportActionBar().getTitle());
        assertEquals(asList("Psalm 23", "Psalm 91 Song"), names(nested));
    }

    @Test
    public void webCardOpensWebPage() throws Exception {
        Intent intent = tap(launch(), 1);
        MainActivity page = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost:8080/verse.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Verse of the Day", page.getSupportActionBar().getTitle());
    }

    @Test
    public void videoCardOpensYouTubeAppOrWatchPage() throws Exception {
        AppCompatActivity activity = launch();
        // With no YouTube app installed, the video id SermonVideo1 is put into the watch page URL.
        assertEquals("http://www.youtube.com/watch?v=SermonVideo1", tap(activity, 2).getDataString());
        // Once a launcher activity resolves in the YouTube package, the same card yields
        // vnd.youtube:SermonVideo1 instead.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.google.android.youtube"), ShadowResolveInfo.newResolveInfo("YouTube", "com.google.android.youtube", "Main"));
        assertEquals("vnd.youtube:SermonVideo1", tap(activity, 2).getDataString());
    }

    @Test
    public void upArrowClosesListAndWebPage() throws Exception {
        AppCompatActivity list = launch();
        Intent intent = tap(list, 1);
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
        MainActivity page = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachListLoadAndTapShowsAnInterstitial() throws Exception {
        AppCompatActivity activity = launch();
        // One interstitial follows the list load and one more follows each tap, counted from log
        // lines.
        assertEquals(1, interstitialsShown());
        tap(activity, 1);
        assertEquals(2, interstitialsShown());
    }

    static long interstitialsShown() {
        return ShadowLog.getLogsForTag("MainActivity").stream().filter(log -> log.msg.equals("Interstitial ad displayed.")).count();
    }

    @Test
    public void bannerSitsUnderGrid() throws Exception {
        AppCompatActivity activity = launch();
        ViewGroup container = activity.findViewById(R.id.banner_container_single_paster);
        // 50dp in pixels, computed as AdView does: density 2.625 gives 131.25, rounded to 131.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), container.getChildAt(0).getHeight());
        // The banner container must start at or below the refresh layout's bottom, so it does not
        // cover the grid.
        assertTrue(container.getTop() >= activity.findViewById(R.id.single_paster_swipe_refresh).getBottom());
    }
}
