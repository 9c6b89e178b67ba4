/*
 * Shows one sheet's rows as a two-column grid of cards, with a banner ad at the bottom and a
 * progress dialog while loading. onCreate starts the fetch and wires pull-to-refresh to the same
 * fetch. Success and failure both pass through hideProgressDailog. Success rebuilds the adapter
 * with the new list and asks the application to show an interstitial. onDestroy dismisses the
 * dialog and destroys the banner that onCreate created.
 */
package com.lanberix.telugubiblemessages;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.lanberix.telugubiblemessages.adapter.VideoListAdapter;
import com.lanberix.telugubiblemessages.api.ApiHelper;
import com.lanberix.telugubiblemessages.api.RequestResponseInterface;
import com.lanberix.telugubiblemessages.beans.VideoObj;

import java.util.List;

/**
 * Lists the rows of the sheet that ApiHelper names when this activity is created.
 * VideoListAdapter.openCat sets that name just before starting this activity.
 */
public class SinglePasterActivity extends AppCompatActivity {

    private RecyclerView videoListRecycler;
    private VideoListAdapter videoListAdapter;
    private ProgressDialog dialog;
    /**
     * Field initializers run while the activity is constructed, before onCreate, so this captures
     * whatever name was set before the launch.
     */
    private final String sheetName = ApiHelper.getApiHandler().getSheetName();
    SwipeRefreshLayout swipeRefreshLayout;

    AdView adView;
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_paster);

        swipeRefreshLayout = findViewById(R.id.single_paster_swipe_refresh);
        adContainer= findViewById(R.id.banner_container_single_paster);

        // A pull re-runs the whole fetch; the spinner stops in hideProgressDailog whether the
        // fetch succeeds or fails.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                downloadData();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fetch starts before the dialog is created, and hideProgressDailog checks for a null
        // dialog before dismissing it.
        downloadData();
        showProgressDailog();
        loadBanner();

        // The title comes from the "Title" extra that openCat puts on the intent.
        String title=getIntent().getStringExtra("Title");
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Both dialog and adView are assigned during onCreate, and the banner is released before
        // the activity goes away.
        dialog.dismiss();
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow simply finishes this screen, returning to whatever started it.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void downloadData(){

        // The sheet name was taken from ApiHelper when this activity was created, so a refresh
        // fetches the same sheet even after a nested sheet was opened.
        Log.d("sheetName", "downloadData: "+sheetName);
        // String concatenation turns a null sheet name into the text "null" rather than passing
        // null.
        ApiHelper.getApiHandler().getSheetData(""+sheetName,
                new RequestResponseInterface() {
                    @Override
                    public void onResponseSuccess(List<VideoObj> items) {
                        hideProgressDailog();
                        showData(items);
                    }
                    @Override
                    public void onResponseFailure(String error) {
                        hideProgressDailog();
                        Toast.makeText(SinglePasterActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Every successful load, including each refresh, requests a new interstitial and replaces the
     * adapter with one built from the fresh list.
     */
    public void showData(List<VideoObj> items){
        ((BibleMessagesApp) getApplicationContext()).show_FB_Intertitial();
        videoListAdapter = new VideoListAdapter(this, items);
        videoListRecycler = findViewById(R.id.videoListRecycler);
        videoListRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        videoListRecycler.setHasFixedSize(true);
        videoListRecycler.setAdapter(videoListAdapter);

    }
    public void showProgressDailog() {
        dialog = new ProgressDialog(this);
        dialog.setTitle("Loading...");
        dialog.setMessage("Please Wait...");
        dialog.show();
    }
    public void hideProgressDailog() {
        // This also stops the swipe indicator on the first load, when no refresh was started.
        swipeRefreshLayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    public void loadBanner() {
        show_FB_BannerAdd();
    }
    public void show_FB_BannerAdd() {
        // A 50dp-high banner is attached to the container before it loads, so it fills in once the
        // ad arrives.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }
}
