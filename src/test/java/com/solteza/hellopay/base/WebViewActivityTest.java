/*
 * Opens the web screen with a URL and checks the first load. It then checks that tapped links are
 * not intercepted, that a volume key is ignored, and that back walks the WebView history before
 * finishing. ShadowWebView keeps no history of its own, so the test pushes the entries a real
 * WebView would have.
 */
package com.solteza.hellopay.base;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static void key(WebViewActivity activity, int code) {
        // A key press is sent as a down then an up, as hardware keys arrive.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void loadsTheUrlFollowsALinkAndBackGoesBackInHistory() {
        WebViewActivity activity = TestUtil.start(WebViewActivity.class, "0", "Market", "https://token-market.example");
        WebView webView = activity.findViewById(R.id.webview_url);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://token-market.example", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("https://token-market.example");

        // a tapped link is left to the WebView, which loads it once and adds one history entry
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://token-market.example/rex"));
        assertEquals("https://token-market.example", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("https://token-market.example/rex");
        // A key other than back must not close the screen.
        key(activity, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(activity.isFinishing());

        // With two history entries, the first back returns to the start page. With one entry left,
        // the second back finishes the activity.
        key(activity, KeyEvent.KEYCODE_BACK);
        assertEquals("https://token-market.example", webView.getUrl());
        assertFalse(activity.isFinishing());
        key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }
}
