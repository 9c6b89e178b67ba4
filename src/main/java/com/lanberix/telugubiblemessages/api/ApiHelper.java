/*
 * Maps a sheet name to a URL, reads the JSON array served there and turns each row into a
 * VideoObj. getSheetData runs readSheet on a new thread and posts exactly one callback, success or
 * failure, to the main thread through mainHandler. The stored sheetName is only read back through
 * getSheetName; getSheetData uses its own argument instead.
 */
package com.lanberix.telugubiblemessages.api;

import android.os.Handler;
import android.os.Looper;

import com.lanberix.telugubiblemessages.beans.VideoObj;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads sheets from the sheet service. One shared instance holds the sheet that the next list
 * screen shows.
 */
public class ApiHelper {
    private static ApiHelper apiHandler;
    private String sheetName = ApiConstants.HOME_SHEET;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ApiHelper getApiHandler() {
        if (apiHandler == null) {
            apiHandler = new ApiHelper();
        }
        return apiHandler;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    /**
     * Fetches and parses the sheet on a background thread; the callback runs on the main thread.
     */
    public void getSheetData(final String sheetName, final RequestResponseInterface callback) {
        new Thread(() -> {
            try {
                List<VideoObj> items = readSheet(sheetName);
                mainHandler.post(() -> callback.onResponseSuccess(items));
            } catch (Exception e) {
                // Network, missing-file and JSON errors all end here; the message names the sheet,
                // which failedLoadShowsErrorAndClearsDialog looks for in the toast.
                mainHandler.post(() -> callback.onResponseFailure("Could not load " + sheetName + ": " + e));
            }
        }).start();
    }

    private List<VideoObj> readSheet(String sheetName) throws Exception {
        // Form encoding turns spaces into plus signs, so they are swapped for %20: "Daily Psalms"
        // becomes "Daily+Psalms", then "Daily%20Psalms", which under a file: base resolves to the
        // file named Daily Psalms.
        URL url = new URL(ApiConstants.BASE_URL + URLEncoder.encode(sheetName, "UTF-8").replace("+", "%20"));
        JSONArray rows;
        try (InputStream in = url.openStream()) {
            // The \\A delimiter makes the whole body one token; an empty body makes next() throw,
            // which ends in onResponseFailure.
            rows = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        List<VideoObj> items = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // A missing key yields a null field; a row that is not a JSON object makes
            // getJSONObject throw and fails the whole sheet.
            items.add(new VideoObj(row.optString("name", null), row.optString("imageUrl", null),
                    row.optString("videoUrl", null), row.optString("type", null)));
        }
        return items;
    }
}
