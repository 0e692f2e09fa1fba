/*
 * Shows a scan screen whose reminder text comes from the "dat0" extra, asks for camera and storage
 * permission on tap, and then starts ScanQRActivity for a result. The scanned value it returns
 * under "dat0" is passed through StringUtils.hexStr2Str and extended with language,
 * AppUtil.getUniqueId and CbhAddress parameters. It is sent through the HTTP service's scan call
 * only when it is a URL that starts with HttpApi.BASE_IP. The reply is parsed into DataBean, its
 * outcome is shown in a snackbar, and the subscription is handed to addDispose.
 */
package com.solteza.hellopay.application;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.CodeBean;
import com.solteza.hellopay.bean.DataBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.http.HttpApi;
import com.solteza.http.HttpMethods;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.AppUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.GsonUtil;
import com.solteza.util.HPSnackbarUtils;
import com.solteza.util.StringUtils;
import com.qrcode.ScanQRActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valbevan.DrawableCenterTextView;
import com.valbevan.LlkjToolBar;

import java.io.IOException;

import okhttp3.ResponseBody;

public class EasyScanActivity extends BaseActivity {
    @BindView(R.id.iv_about_us)
    ImageView ivAboutUs;
    @BindView(R.id.layout_toolbar)
    LlkjToolBar layoutToolbar;
    @BindView(R.id.iv_easy_scan2)
    ImageView ivEasyScan2;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.iv_easy_scan)
    ImageView ivEasyScan;
    @BindView(R.id.tv_scan)
    DrawableCenterTextView tvScan;
    /**
     * Read from the "dat0" extra in getBundleExtras and displayed by initView; it is null if the
     * extra is absent.
     */
    private String describ;

    @Override
    @SuppressLint({"ResourceAsColor", "ResourceType"})
    public void initView() {
        layoutToolbar.setToolBar(getString(R.string.easy_scan2),true,"",R.drawable.ic_finish_white,false,"",-1);
        layoutToolbar.setTitleBg(android.R.color.transparent);
        tvRemind.setText(describ);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void getBundleExtras(Bundle extras) {
        describ = extras.getString("dat0");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_easy_scan;
    }


    @OnClick(R.id.tv_scan)
    public void onViewClicked() {
        // The scanner opens only when every requested permission is granted; a denial does nothing
        // and shows no message.
        new RxPermissions(this).request(Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                Bundle bundle = new Bundle();
                // "dat0" set to "0" is passed to ScanQRActivity; 200 is the request code that
                // onActivityResult matches.
                bundle.putString("dat0","0");
                ActivityUtil.startActivityForResult(this, ScanQRActivity.class,bundle, 200);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled scan are ignored.
        if (resultCode == RESULT_OK && requestCode== 200) {
            String url = data.getStringExtra("dat0");
            url = StringUtils.hexStr2Str(url);
            // Parameters are joined with '&', so the decoded value is expected to carry a query
            // already. For example, "…/scan?id=7" becomes
            // "…/scan?id=7&language=<locale>&code=<id>&address=<address>".
            url = url+"&language="+DataUtil.getLocal2()+"&code="+ AppUtil.getUniqueId(mContext)+"&address="+ UserInfoBean.getInstance().getCbhAddress();
            // Any value that is not a URL or does not start with HttpApi.BASE_IP skips the request
            // and goes straight to the failure snackbar.
            if (StringUtils.isUrl(url) && url.startsWith(HttpApi.BASE_IP)) {
                addDispose(HttpMethods.getInstance().getHttpService().scan(url)
                        .compose(RxHelper.io_main())
                        .subscribeWith(new BaseSubscriber2<ResponseBody>(this) {

                            @Override
                            public void onNext(ResponseBody body) {
                                super.onNext(body);
                                try {
                                    String json = body.string();
                                    final DataBean baseModel = GsonUtil.GsonToBean(json, DataBean.class);
                                    // Success is decided by the body's code field, not the HTTP
                                    // status. On success, data is re-serialised and read as
                                    // CodeBean to get its success text; otherwise the server's msg
                                    // is shown.
                                    if (baseModel.code == HttpMethods.HTTP_SUCCESS) {
                                        CodeBean bean = GsonUtil.GsonToBean(GsonUtil.GsonString(baseModel.data),CodeBean.class);
                                        HPSnackbarUtils.showMsgOk(mContext,bean.success,R.drawable.ic_do_ok);
                                    } else {
                                        HPSnackbarUtils.showMsgOk(mContext,baseModel.msg,R.drawable.ic_do_no);
                                    }
                                    LogUtils.e(json);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    HPSnackbarUtils.showMsgOk(mContext,R.string.accept_fail2,R.drawable.ic_do_no);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Hides the loading dialog and shows the generic failure text;
                                // super.onError is not called here.
                                hideLoadingDialog();
                                HPSnackbarUtils.showMsgOk(mContext,R.string.accept_fail2,R.drawable.ic_do_no);
                            }
                        }));
            } else {
                HPSnackbarUtils.showMsgOk(mContext,R.string.accept_fail2,R.drawable.ic_do_no);
            }
            // Logs the final URL whether or not it was requested.
            LogUtils.e(url);
        }

    }
}
