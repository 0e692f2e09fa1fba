/*
 * Collects a token application form (company name, contact name, phone and email), validates it
 * when apply is tapped and posts it to the server. initView builds the empty ApplyTokenInfo that
 * onViewClicked fills field by field. Each check shows a toast and returns at the first failure,
 * so no request is sent until every check passes. On a successful response the screen opens
 * ApplyToken2NewActivity and closes itself.
 */
package com.solteza.hellopay.application;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.ApplyTokenInfo;
import com.solteza.http.HttpMethods;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.GsonUtil;
import com.solteza.util.StringUtils;
import com.solteza.util.ToastUtils;
import com.google.common.base.Strings;
import com.valbevan.CustomTextView;
import com.valbevan.LlkjToolBar;

public class ApplyTokenNewActivity extends BaseActivity {
    @BindView(R.id.view_title_bg)
    View viewTitleBg;
    @BindView(R.id.layout_toolbar)
    LlkjToolBar layoutToolbar;
    @BindView(R.id.tv_all_name)
    CustomTextView tvAllName;
    @BindView(R.id.iv_coin_logo)
    ImageView ivCoinLogo;
    @BindView(R.id.no_view_use)
    CustomTextView noViewUse;
    @BindView(R.id.no_view_use2)
    CustomTextView noViewUse2;
    @BindView(R.id.et_token_name)
    EditText etTokenName;
    @BindView(R.id.no_view_use3)
    CustomTextView noViewUse3;
    @BindView(R.id.et_important_name)
    EditText etImportantName;
    @BindView(R.id.no_view_use4)
    CustomTextView noViewUse4;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.no_view_use5)
    CustomTextView noViewUse5;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_apply)
    CustomTextView tvApply;

    /**
     * Created in initView and reused across taps, so onViewClicked depends on initView having run.
     * Values written during a failed attempt stay until the next tap overwrites them.
     */
    ApplyTokenInfo applyTokenInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_apply_token_new;
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    /**
     * Lint's ResourceType and ResourceAsColor checks are suppressed for the toolbar calls below,
     * which pass resource ids such as R.color.color_line_yellow.
     */
    @SuppressLint({"ResourceType", "ResourceAsColor"})
    @Override
    public void initView() {
        layoutToolbar.setToolBar(getString(R.string.apply_token_title), true, "", R.drawable.ic_finish_white, false, "", -1);
        layoutToolbar.setTitleBg(android.R.color.transparent);
        layoutToolbar.setTitleTextColor(R.color.color_line_yellow);
        applyTokenInfo = new ApplyTokenInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_apply)
    public void onViewClicked() {
        // An empty company name passes; only a non-empty name that trims to nothing, such as "
        // ", is rejected.
        applyTokenInfo.companyName = String.valueOf(etTokenName.getText());
        if (!StringUtils.isEmpty2(applyTokenInfo.companyName)
                && StringUtils.isEmpty2(StringUtils.trim(applyTokenInfo.companyName))) {
            ToastUtils.showShort(R.string.error_company_name);
            return;
        }

        applyTokenInfo.surety = String.valueOf(etImportantName.getText());
        // The contact name has two checks with separate messages: "" gets the missing-name
        // message, while "  " passes this test and fails the trimmed check below.
        if (Strings.isNullOrEmpty(applyTokenInfo.surety)) {
            ToastUtils.showShort(R.string.error_contact_name);
            return;
        } else if (StringUtils.isEmpty2(StringUtils.trim(applyTokenInfo.surety))) {
            ToastUtils.showShort(R.string.error_format_contact_name);
            return;
        }

        applyTokenInfo.mobile = String.valueOf(etPhone.getText());
        if (Strings.isNullOrEmpty(applyTokenInfo.mobile)) {
            ToastUtils.showShort(R.string.error_input_phone);
            return;
        }
        // Checked by DataUtil.isPhoneOk with region "JP"; empty input is already caught above, so
        // this only sees non-empty text.
        if (!DataUtil.isPhoneOk(applyTokenInfo.mobile, "JP")) {
            ToastUtils.showShort(R.string.error_format_phone);
            return;
        }

        applyTokenInfo.email = String.valueOf(etEmail.getText());
        if (Strings.isNullOrEmpty(applyTokenInfo.email)) {
            ToastUtils.showShort(R.string.error_input_email);
            return;
        }
        // Runs only after the emptiness check, so "" gets the input message rather than the format
        // message.
        if (!RegexUtils.isEmail(applyTokenInfo.email)) {
            ToastUtils.showShort(R.string.error_email);
            return;
        }

        // The bean is serialised to JSON and read back as a map so its fields reach
        // insertTokenInfo2 as key-value pairs. The resulting subscription is handed to addDispose.
        addDispose(
                HttpMethods.getInstance().getHttpService().insertTokenInfo2(GsonUtil.GsonToMaps(GsonUtil.GsonString(applyTokenInfo))).compose(RxHelper.getData())
                        .subscribeWith(new BaseSubscriber2<Object>(this) {
                            @Override
                            public void onNext(Object object) {
                                super.onNext(object);
                                // Finishing after starting the next screen takes this form off the
                                // back stack, so back does not return to a form already submitted.
                                ActivityUtil.startActivity(ApplyTokenNewActivity.this.mContext, ApplyToken2NewActivity.class);
                                ApplyTokenNewActivity.this.finish();
                            }
                        })
        );
    }
}
