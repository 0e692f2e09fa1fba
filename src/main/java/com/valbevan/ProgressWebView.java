/*
 * Extends WebView with a thin progress bar child, fixed browser-like settings and its own two
 * clients. The constructor adds the hidden bar, stores the handler and context, then installs the
 * settings and clients, which read those fields later. MyWebChromeClient shows the bar as loading
 * advances and posts runnable to hide it 200 ms after progress reaches 100. MyWebClient decides
 * which links load in place and cancels loads on certificate errors. On each finished page it
 * notifies the PageFinishedListener and asks the page to report its body height.
 */
package com.valbevan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class ProgressWebView extends WebView {

    /**
     * Child view added in the constructor; only onProgressChanged shows and updates it, and
     * runnable hides it.
     */
    private WebViewProgressBar progressBar;

    // when true, http(s) links are opened in an external browser
    private boolean isFromBrowser = false;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new WebViewProgressBar(context);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(GONE);
        this.addView(progressBar);
        // handler and context are read later by the clients installed in initSettings, so they are
        // assigned before that call.
        handler = new Handler();
        mWebView = this;
        this.context = context;

        initSettings();
        // A fully transparent ARGB value, so whatever sits behind the view shows through until the
        // page paints.
        mWebView.setBackgroundColor(Color.parseColor("#00000000"));
    }

    @SuppressWarnings("deprecation")
    private void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);//取消显示浏览器缩放按钮
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);//设置可以支持缩放
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setNeedInitialFocus(false); //当webview 调用requestfocus 时为webview设置节点

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop on; compatibility mode lets a secure
            // page load some insecure subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        setWebViewClient(new MyWebClient());
        setWebChromeClient(new MyWebChromeClient());

    }

    private class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Only http and https links can load in this view. With isFromBrowser false the method
            // returns false and the WebView loads them itself; with it true an ACTION_VIEW intent
            // hands them to another app and returning true stops the in-view load. Any other
            // scheme, such as tel:123, reaches return true and is not loaded at all.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                if (isFromBrowser) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView abandon a load whose certificate fails.
            handler.cancel();
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns network image loading on, so the page's images load once the page has
            // finished.
            view.getSettings().setBlockNetworkImage(false);
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished();
            }
            // Runs after the listener, so the height report follows the page-finished
            // notification.
            infoHtmoJS(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Takes focus back for this view after every zoom change.
            ProgressWebView.this.requestFocus();
            ProgressWebView.this.requestFocusFromTouch();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is filled and runnable hides it 200 ms later, so the full bar stays
            // briefly visible; any lower value shows the bar if it is hidden.
            if (newProgress == 100) {
                progressBar.setProgress(100);
                handler.postDelayed(runnable, 200);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
            }
            // Values under 10 are raised to 10 so an early load still shows a visible sliver; for
            // example 3 becomes 10, and the raised value also goes to super.
            if (newProgress < 10) {
                newProgress = 10;
            }
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    private Handler handler;
    private WebView mWebView;
    private Context context;

    /**
     * Posted by onProgressChanged once loading completes.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            progressBar.setVisibility(GONE);
        }
    };

    private void addImageClickListener(WebView webView) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    // init JS,get content height
    private void infoHtmoJS(WebView webView) {
        // Runs script in the page that passes document.body.offsetHeight to appDoWhat on a
        // window.appdowhat object; the call succeeds only if the page has that object.
        webView.loadUrl("javascript:window.appdowhat.appDoWhat(document.body.offsetHeight)");
    }

    /**
     * Null until set; onPageFinished checks for null before calling it.
     */
    private PageFinishedListener pageFinishedListener;

    public void setPageFinishedListener(PageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    // page call back
    public interface PageFinishedListener {
        /**
         * page is finish is call back
         */
        void onPageFinished();
    }

    /**
     * Sets isFromBrowser, which decides whether http and https links leave the view for another
     * app.
     */
    public void setDefault(boolean isFromBrowser) {
        this.isFromBrowser = isFromBrowser;
    }

}
