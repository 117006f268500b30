/*
 * Robolectric tests for the shop screens. The first test feeds JSON messages of the form {func,
 * params} to ActivityProductList's bridge and checks which screen each message opens. It also
 * checks that malformed messages open nothing and that the refresh menu item reloads the WebView.
 * The second test opens ActivityWebview with a WEB_PATH extra and checks the loaded URL and the
 * title. It then checks that an SSL error shows a dialog that can only cancel, and that the back
 * icon finishes the screen.
 */
package com.sellalio.octopusrobot.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.activity.ActivityProductList;
import com.sellalio.octopusrobot.activity.ActivityWebview;
import com.sellalio.octopusrobot.activity.BleNewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shop: the product page's JavaScript events and menu, and the detail page. */
@RunWith(RobolectricTestRunner.class)
public class ProductPagesTest {

    @Before
    public void setUp() {
        // Reset before each test because the static value persists between tests.
        AppMain.TAIGO_FLAG = 1;
    }

    @After
    public void tearDown() {
        Object app = RuntimeEnvironment.getApplication();
        // The default EventBus outlives a single test, so the application is unregistered when a
        // test leaves it registered.
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app);
    }

    /**
     * Consumes one recorded start per call; if nothing was started, next is null and the test
     * fails on getComponent.
     */
    private static Intent next(ActivityProductList page, Class<?> screen) {
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void productPageEventsOpenScreensAndRefreshReloads() {
        ActivityProductList page = Robolectric.buildActivity(ActivityProductList.class).setup().get();
        // A push with itemId "1" opens the Bluetooth screen, and both page extras are 0.
        page.getBridge().callFromJS("{\"func\":\"push\",\"params\":{\"itemId\":\"1\"}}");
        Intent ble = next(page, BleNewActivity.class);
        assertEquals(0, ble.getIntExtra("FROM_PAGE", -1));
        assertEquals(0, ble.getIntExtra("TO_PAGE", -1));

        // With itemId "3", a linkUrl is passed through unchanged as WEB_PATH.
        page.getBridge().callFromJS("{\"func\":\"push\",\"params\":{\"itemId\":\"3\",\"linkUrl\":\"http://x.example/a\"}}");
        assertEquals("http://x.example/a", next(page, ActivityWebview.class).getStringExtra("WEB_PATH"));
        page.getBridge().callFromJS("{\"func\":\"push\",\"params\":{\"itemId\":\"3\",\"url\":\"detail.html\"}}");
        assertEquals("https://products.example/detail.html?itemId=3",
                next(page, ActivityWebview.class).getStringExtra("WEB_PATH"));
        page.getBridge().callFromJS("{\"func\":\"ad\",\"params\":{\"linkUrl\":\"http://x.example/ad\"}}");
        assertEquals("http://x.example/ad", next(page, ActivityWebview.class).getStringExtra("WEB_PATH"));
        // Each string lacks something the bridge needs: valid JSON, params, or func.
        for (String dropped : new String[] {"push", "{\"func\":\"push\"}", "{\"params\":{\"itemId\":\"1\"}}"}) {
            page.getBridge().callFromJS(dropped); // not JSON, no params, no func: ignored
        }
        // A null result shows the three dropped messages started nothing, and that every earlier
        // start was already consumed.
        assertNull(shadowOf(page).getNextStartedActivity());

        WebView webView = page.findViewById(R.id.webview);
        // A count of 0 before the click and 1 after it ties the reload to the refresh item;
        // clickMenuItem returns true only if the activity handled the item.
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        assertTrue(shadowOf(page).clickMenuItem(R.id.item_refresh));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // The last URL passed to loadUrl is the shop's index page.
        assertEquals("https://products.example/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    /** Counts the WebView's answers to an SSL error. */
    static class CountingHandler extends SslErrorHandler {
        /**
         * Record which answer the page gives to the SSL error.
         */
        int proceeded, cancelled;

        @Override
        public void proceed() {
            proceeded++;
        }

        @Override
        public void cancel() {
            cancelled++;
        }
    }

    @Test
    public void detailPageLoadsShowsTitleCancelsOnSslErrorAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebview.class)
                .putExtra("WEB_PATH", "http://x.example/a");
        ActivityWebview detail = Robolectric.buildActivity(ActivityWebview.class, intent).setup().get();
        WebView webView = detail.findViewById(R.id.webview);
        assertEquals("http://x.example/a", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Detail", ((TextView) detail.findViewById(R.id.tv_titleText)).getText().toString());

        CountingHandler handler = new CountingHandler();
        // The page's own WebViewClient is called directly, as the WebView would do on a
        // certificate error.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is hidden, so the dialog offers only cancelling.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility()); // no way past it
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs work posted by the click before the handler's counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, handler.proceeded);
        // Exactly one cancel and no proceed means the insecure load is refused.
        assertEquals(1, handler.cancelled);

        detail.findViewById(R.id.iv_back).performClick();
        // The back icon finishes the detail screen.
        assertTrue(detail.isFinishing());
    }
}
