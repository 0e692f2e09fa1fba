/*
 * Shows a notice in a dialog-style screen: it reads a title, a time and a URL from the launch
 * bundle, fills the two text views, and loads the URL into the web view after clearing its cache.
 * When a static blurred bitmap is present in NoticeFragment, that bitmap becomes the background.
 * When the device is online, a JavaScript bridge named "appdowhat" is registered. Through it the
 * page reports its content height, and the web view is resized to that height on the UI thread, up
 * to a cap. The close icon finishes the activity.
 */
package com.solteza.hellopay.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.marker.NoticeFragment;
import com.solteza.util.DisplayUtil;
import com.solteza.util.NumberUtil;
import com.valbevan.ProgressWebView;

public class NoticeWebViewActivity extends BaseActivity {

    @BindView(R.id.dialog_closed)
    ImageView dialogClosed;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_time)
    TextView dialogTime;
    @BindView(R.id.iv_new_message)
    ImageView ivNewMessage;
    @BindView(R.id.webview)
    ProgressWebView webview;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    private String title;
    private String create_time;
    private String url;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_webview;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // The launcher must use these exact keys. A key that is absent leaves its field null.
        // extras is dereferenced directly, so it must not be null.
        title = extras.getString("dat0");
        create_time = extras.getString("data1");
        url = extras.getString("data2");

    }


    @Override
    public void initData() {
    }


    @Override
    public void initView() {
        dialogTitle.setText(title);
        dialogTime.setText(create_time);
        // Without a connection no bridge is added, and the web view keeps the size its layout
        // gives it.
        if (NetworkUtils.isConnected()) {
            setDoWhatListener(this);  //设置接口传高度
        }
            webview.setDefault(true);
        // Passing true also clears the disk cache, so the page is fetched again rather than served
        // from the cache.
        webview.clearCache(true);
        webview.loadUrl(url);
        // blurBg is shared static state owned by NoticeFragment. When it is null, the layout's own
        // background stays.
        if (NoticeFragment.blurBg !=null){
            rl_bg.setBackground(new BitmapDrawable(getResources(),NoticeFragment.blurBg));
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean isSePo() {
        return false;
    }

    @SuppressLint("JavascriptInterface")
    public void setDoWhatListener(Context context) {  //接口实例

        JavascriptInterface jsf = new JavascriptInterface(context);
        // The JavaScript name comes from toString(), so pages reach this object as appdowhat and
        // call appdowhat.appDoWhat(height).
        webview.addJavascriptInterface(jsf, jsf.toString());

    }

    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void appDoWhat(final String height) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // unbind sets webview to null when the screen goes away, and a late callback
                    // from the page must then do nothing.
                    if (webview == null) {
                        return;
                    }
                    try {

                        // The cast assumes the parent is a ConstraintLayout. Any other parent
                        // throws here, and the catch below handles it.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) webview.getLayoutParams();

                        params.width = DisplayUtil.getDensityWdith(mContext) - DisplayUtil.dip2px(mContext, 45);
                        int contentHeight = DisplayUtil.dip2px(mContext, NumberUtil.getIntByStr(height));
                        int maxHeight = (int) DisplayUtil.getHeight(mContext, 0.8f);
                        // The height is clamped to maxHeight. For example, if contentHeight is 900
                        // and maxHeight is 1536, the height is 900. A contentHeight of 2000
                        // becomes 1536.
                        params.height = contentHeight > maxHeight ? maxHeight : contentHeight;

                        webview.setLayoutParams(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * toString is exposed to JavaScript as well, and it also supplies the bridge name used in
         * setDoWhatListener.
         */
        @android.webkit.JavascriptInterface
        public String toString() {
            return "appdowhat";
        }
    }


    @OnClick(R.id.dialog_closed)
    public void onViewClicked() {
        finish();
    }
}
