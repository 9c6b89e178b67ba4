/*
 * Launches the app through SinglePasterActivityTest's helpers, waits for cards or a toast, prints
 * what the screen shows and draws the window into a PNG. This class has no @Before, so BASE_URL
 * keeps its default and the sheets come from the server on localhost.
 */
package com.lanberix.telugubiblemessages;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start, not a test: with the sheet stand-in running, mvn -q test -Dtest=AppStart launches the
 * app as a phone's launcher does, prints the title and the cards and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void launch() throws Exception {
        AppCompatActivity activity = SinglePasterActivityTest.launch();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        // Prints null when no toast was shown.
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Cards: " + SinglePasterActivityTest.names(activity));
        View screen = activity.getWindow().getDecorView();
        // Sized to the laid-out window; createBitmap throws if a side is zero, and native graphics
        // mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
