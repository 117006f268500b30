/*
 * Starts the app as the launcher would, then checks the splash's version label, its hand-over to
 * the product list, and the page that list loads.
 */
package com.sellalio.octopusrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.sellalio.octopusrobot.activity.ActivityProductList;
import com.sellalio.octopusrobot.activity.StartingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the launcher opens the splash, which shows the version, fades in for 2 s and hands
 * over to the product list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensSplashThenProductList() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.sellalio.octopusrobot", StartingActivity.class.getName());
        // setup runs the splash through create, start, resume and visibility, so its layout and
        // pending timers exist.
        StartingActivity splash = Robolectric.buildActivity(StartingActivity.class, launcher).setup().get();
        assertEquals("v1.0.8", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());

        // Robolectric's main looper is paused, so time must be advanced; 2100 ms runs every
        // message due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Returns and removes the intent the splash started, or null if it started none.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityProductList.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The list is built from that same intent, so it sees any extras the splash passed.
        ActivityController<ActivityProductList> list = Robolectric.buildActivity(ActivityProductList.class, next).setup();
        WebView webView = list.get().findViewById(R.id.webview);
        assertEquals("https://products.example/index.html", shadowOf(webView).getLastLoadedUrl());
    }
}
