/*
 * Shows content in a ProgressWebView under a toolbar whose title follows the loaded page. initView
 * reads the extras: "dat0" picks the content type, "data1" gives the first title, and "data2" the
 * content, which is loaded as a URL only when the type is "0". After a page finishes loading, the
 * toolbar title becomes the page title, and a close label appears that leaves the screen. The
 * toolbar's left button and the back key step back through web history before leaving. The WebView
 * is resumed, paused and destroyed along with the activity.
 */
package com.solteza.hellopay.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.solteza.hellopay.R;
import com.valbevan.LlkjToolBar;
import com.valbevan.ProgressWebView;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webview_url)
    ProgressWebView webView;
    private String datatype;
    private String data;
    private String title;
    @BindView(R.id.layout_toolbar)
    LlkjToolBar mToolbar;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (getIntent().hasExtra("dat0")) {
            datatype = getIntent().getStringExtra("dat0");
        }

        if (getIntent().hasExtra("data1")) {
            title = getIntent().getStringExtra("data1");
        }

        if (getIntent().hasExtra("data2")) {
            data = getIntent().getStringExtra("data2");
            // Any other "dat0" value, or none, loads nothing.
            if ("0".equals(datatype)) {
                webView.loadUrl(data);
            }
        }
        mToolbar.setToolBar(title, true, "", R.drawable.ic_finish, true, "", -1);

        // Waits for layout so the title has a measured width; the listener removes itself so the
        // width is set once.
        mToolbar.getLLkjTitle().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setTitleWidth();
            }
        });
    }

    private void setTitleWidth() {
        ViewGroup.LayoutParams layoutParams = mToolbar.getLLkjTitle().getLayoutParams();
        // Narrows the title by 120 dp from its measured width. For example, 300 px measured at
        // density 2 gives 300 − 240 = 60 px.
        layoutParams.width = mToolbar.getLLkjTitle().getMeasuredWidth() - ConvertUtils.dp2px(120);
    }

    @Override
    public void initListener() {
        webView.setPageFinishedListener(new ProgressWebView.PageFinishedListener() {
            @Override
            public void onPageFinished() {
                // Skips callbacks that arrive while the activity is closing or after the toolbar
                // field was cleared.
                if (isFinishing()) {
                    return;
                }
                if (mToolbar == null) {
                    return;
                }
                try {
                    // Resets the toolbar with the page's title, or an empty title once webView is
                    // null. setCloseLabel then works on the refreshed toolbar.
                    mToolbar.setToolBar(webView == null ? "" : webView.getTitle(), true, "", R.drawable.ic_finish, true, "", -1);
                    setCloseLabel();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mToolbar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }

            }
        });
    }

    public void setCloseLabel() {
        // The listener is attached only when the label goes from hidden to visible. Its text is
        // the close string while there is history to go back to, and empty otherwise.
        if (mToolbar.getCloseLabel() != null) {
            if (mToolbar.getCloseLabel().getVisibility() != View.VISIBLE) {
                mToolbar.getCloseLabel().setVisibility(View.VISIBLE);
                mToolbar.getCloseLabel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();

                    }
                });
            }
            mToolbar.getCloseLabel().setText(webView.canGoBack() ? getString(R.string.close_page) : "");
        }
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks web history first; only at the first page does the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the WebView's own pause and resume in step with the activity's.
        if (null != webView) {
            webView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the WebView once the activity is gone.
        if (null != webView) {
            webView.destroy();
        }

    }
}
