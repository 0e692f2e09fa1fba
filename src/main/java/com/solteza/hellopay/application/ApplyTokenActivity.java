/*
 * Collects a token application form, checks it field by field and sends it to the server, going on
 * to ApplyToken2Activity once the server accepts it. An image picked through PictureSelector comes
 * back in onActivityResult and is kept as a local path in filePath. The CCH/BTC taps set bzjName.
 * A tap on apply copies the views into one ApplyTokenInfo and stops at the first invalid field. If
 * an image was picked, it is uploaded first and the returned logo value replaces the local path
 * before the form itself is inserted.
 */
package com.solteza.hellopay.application;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.solteza.exception.ApiException;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.ApplyTokenInfo;
import com.solteza.http.HttpMethods;
import com.solteza.http.HttpResult;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.Constant;
import com.solteza.util.DataUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.GsonUtil;
import com.solteza.util.NumberUtil;
import com.solteza.util.ToastUtils;
import com.google.common.base.Strings;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbevan.LlkjToolBar;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

/**
 * 申请token第一步
 */

public class ApplyTokenActivity extends BaseActivity {

    @BindView(R.id.layout_toolbar)
    LlkjToolBar layoutToolbar;
    @BindView(R.id.iv_coin_logo)
    ImageView ivCoinLogo;

    /**
     * The CCH and BTC labels get a coin drawable in initView and pair with iv_cch_check and
     * iv_btc_check to form a two-way choice.
     */
    @BindView(R.id.tv_cch)
    TextView tv_cch;

    @BindView(R.id.tv_btc)
    TextView tv_btc;
    @BindView(R.id.et_token_name)
    EditText etTokenName;
    @BindView(R.id.tv_add_icon)
    TextView tvAddIcon;
    @BindView(R.id.rg_icon)
    RadioGroup rgIcon;
    @BindView(R.id.rg_one4)
    RadioButton rgOne4;
    @BindView(R.id.rg_two4)
    RadioButton rgTwo4;
    @BindView(R.id.rg_token)
    RadioGroup rgToken;
    @BindView(R.id.et_dbj_num)
    EditText et_dbj_num;
    @BindView(R.id.et_token_unit)
    EditText etTokenUnit;
    @BindView(R.id.rg_one5)
    RadioButton rgOne5;
    @BindView(R.id.rg_two5)
    RadioButton rgTwo5;
    @BindView(R.id.rg_ico_idea)
    RadioGroup rgIcoIdea;
    @BindView(R.id.no_view3)
    TextView noView3;
    @BindView(R.id.rg_had_token)
    RadioGroup rgHadToken;
    @BindView(R.id.et_token_num)
    EditText etTokenNum;
    @BindView(R.id.et_token_name2)
    EditText etTokenName2;
    @BindView(R.id.et_token_name_url)
    EditText etTokenNameUrl;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_important_name)
    EditText etImportantName;
    @BindView(R.id.et_token_describe)
    EditText etTokenDescribe;
    @BindView(R.id.rg_join_marker)
    RadioGroup rgJoinMarker;
    @BindView(R.id.rg_white_pager)
    RadioGroup rgWhitePager;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    /**
     * Empty means no image was picked; onActivityResult fills it. The apply handler uses its
     * emptiness to choose between a direct insert and upload-then-insert.
     */
    private String filePath = "";
    private boolean isTest = true;
    /**
     * Built once in initView and reused by every apply tap, so fields set on an earlier tap that
     * then failed validation stay set until overwritten.
     */
    ApplyTokenInfo applyTokenInfo;
    /**
     * Holds "CCH" or "BTC" and is copied into bailBond on submit; initView and the click handler
     * keep it matched to the two check icons.
     */
    private String bzjName;
    @BindView(R.id.iv_cch_check)
    ImageView iv_cch_check;
    @BindView(R.id.iv_btc_check)
    ImageView iv_btc_check;
    /**
     * Typed as an EditText despite the tv prefix; its text is read as the white paper link.
     */
    @BindView(R.id.tv_add_white_pager)
    EditText tvAddWhitePager;
    @BindView(R.id.tv_all_name)
    TextView tvAllName;
    @BindView(R.id.view_title_bg)
    View viewTitleBg;

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    public void initView() {
        layoutToolbar.setToolBar(getString(R.string.apply_token_title), true, "", R.drawable.ic_finish_white, false, "", -1);
        layoutToolbar.setTitleBg(android.R.color.transparent);
        layoutToolbar.setTitleTextColor(R.color.color_line_yellow);
        applyTokenInfo = new ApplyTokenInfo();
        DisplayUtil.setDrawbleBottom(mContext, tv_cch, R.drawable.ic_cch_color, 0, DisplayUtil.dip2px(mContext, Constant.DRAWABLE_WIDHT2));
        DisplayUtil.setDrawbleBottom(mContext, tv_btc, R.drawable.ic_btc_color, 0, DisplayUtil.dip2px(mContext, Constant.DRAWABLE_WIDHT2));
        // Starts on CCH with only the CCH check icon selected, so a form submitted without
        // touching the choice carries "CCH".
        bzjName = "CCH";
        iv_btc_check.setSelected(false);
        iv_cch_check.setSelected(true);
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_apply_token;
    }

    @OnClick({R.id.tv_add_icon, R.id.tv_add_white_pager, R.id.tv_apply, R.id.tv_btc, R.id.iv_btc_check, R.id.tv_cch, R.id.iv_cch_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon and its label share one case, so tapping either makes the same choice.
            case R.id.iv_btc_check:
            case R.id.tv_btc:
                bzjName = "BTC";
                iv_btc_check.setSelected(true);
                iv_cch_check.setSelected(false);
                break;
            case R.id.iv_cch_check:
            case R.id.tv_cch:
                bzjName = "CCH";
                iv_btc_check.setSelected(false);
                iv_cch_check.setSelected(true);
                break;
            case R.id.tv_add_icon:
                // Opens the gallery with the camera allowed, single selection and compression on;
                // the pick returns through onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)
                        .theme(R.style.picture_default_style)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewEggs(true)
                        .synOrAsy(false)//同步true或异步false 压缩
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .glideOverride(160, 160)// glide 加载宽高
                        .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
                break;
            case R.id.tv_apply:
                // Each check below shows a toast and returns at the first failure, so only one
                // problem is reported per tap, in the order of the form. Emptiness checks trim the
                // text, but the stored values keep their spaces.
                applyTokenInfo.name = String.valueOf(etTokenName.getText());
                if (Strings.isNullOrEmpty(applyTokenInfo.name.trim())) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.token_name)));
                    return;
                }
                applyTokenInfo.logo = filePath;
                // A logo is required only when rg_two is checked in rgIcon. Otherwise an empty
                // filePath is accepted and the insert is sent without an upload.
                if (rgIcon.getCheckedRadioButtonId() == R.id.rg_two && Strings.isNullOrEmpty(applyTokenInfo.logo)) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.add_file)));
                    return;
                }

                applyTokenInfo.units = String.valueOf(etTokenUnit.getText());
                if (Strings.isNullOrEmpty(applyTokenInfo.units.trim())) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.add_unit)));
                    return;
                }
                // Radio answers become "1" only for the rg_two1 choice; any other choice,
                // including none, becomes "0".
                if (rgToken.getCheckedRadioButtonId() == R.id.rg_two1) {
                    applyTokenInfo.isWallet = "1";
                } else {
                    applyTokenInfo.isWallet = "0";
                }
                applyTokenInfo.allNum = String.valueOf(etTokenNum.getText());
                if (Strings.isNullOrEmpty(applyTokenInfo.allNum.trim())) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.token_num)));
                    return;
                }
                // Rejects a total of zero or below, so "0" or "-5" is stopped here.
                if (NumberUtil.getIntByStr(applyTokenInfo.allNum) <= 0) {
                    ToastUtils.showShort(R.string.error_publish_num);
                    return;
                }
                applyTokenInfo.companyName = String.valueOf(etTokenName2.getText());
                if (Strings.isNullOrEmpty(applyTokenInfo.companyName.trim())) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.token_name2)));
                    return;
                }
                applyTokenInfo.companyWeb = String.valueOf(etTokenNameUrl.getText());
                if (Strings.isNullOrEmpty(applyTokenInfo.companyWeb.trim())) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.token_name_url)));
                    return;
                }
                if (!RegexUtils.isMatch("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]", applyTokenInfo.companyWeb)) {
                    ToastUtils.showShort(R.string.error_url_home);
                    return;
                }
                applyTokenInfo.location = String.valueOf(etAddress.getText());
                if (Strings.isNullOrEmpty(applyTokenInfo.location.trim())) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.token_address)));
                    return;
                }
                applyTokenInfo.mobile = String.valueOf(etPhone.getText());
                if (Strings.isNullOrEmpty(applyTokenInfo.mobile.trim())) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.token_phone)));
                    return;
                }
                // The number is checked by DataUtil.isPhoneOk with "JP" passed as its second
                // argument; failure shows error_phone.
                if (!DataUtil.isPhoneOk(applyTokenInfo.mobile, "JP")) {
                    ToastUtils.showShort(R.string.error_phone);
                    return;
                }
                applyTokenInfo.email = String.valueOf(etEmail.getText());
                if (Strings.isNullOrEmpty(applyTokenInfo.email.trim())) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.token_email)));
                    return;
                }

                if (!RegexUtils.isEmail(applyTokenInfo.email)) {
                    ToastUtils.showShort(R.string.error_email);
                    return;
                }
                applyTokenInfo.userName = String.valueOf(etImportantName.getText());
                if (Strings.isNullOrEmpty(applyTokenInfo.userName.trim())) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.important_name)));
                    return;
                }
                applyTokenInfo.explain = String.valueOf(etTokenDescribe.getText());
                if (Strings.isNullOrEmpty(applyTokenInfo.explain.trim())) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.token_describe)));
                    return;
                }
                // The same "1"/"0" mapping as isWallet: rg_two2 for isBourse, rg_two3 for isIco
                // and rg_two4 for isPass.
                if (rgJoinMarker.getCheckedRadioButtonId() == R.id.rg_two2) {
                    applyTokenInfo.isBourse = "1";
                } else {
                    applyTokenInfo.isBourse = "0";
                }
                if (rgIcoIdea.getCheckedRadioButtonId() == R.id.rg_two3) {
                    applyTokenInfo.isIco = "1";
                } else {
                    applyTokenInfo.isIco = "0";
                }
                if (rgHadToken.getCheckedRadioButtonId() == R.id.rg_two4) {
                    applyTokenInfo.isPass = "1";
                } else {
                    applyTokenInfo.isPass = "0";
                }
                // The white paper link is read always but checked only when rg_two5 is chosen. Its
                // emptiness test does not trim, so text of only spaces goes on to the URL pattern
                // and fails there with the same message.
                applyTokenInfo.whiteBook = String.valueOf(tvAddWhitePager.getText());
                if (rgWhitePager.getCheckedRadioButtonId() == R.id.rg_two5) {
                    if (Strings.isNullOrEmpty(applyTokenInfo.whiteBook)) {
                        ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.have_white_pager)));
                        return;
                    }
                    if (!RegexUtils.isMatch("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]", applyTokenInfo.whiteBook)) {
                        ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.have_white_pager)));
                        return;
                    }
                }
                // This is "BTC" or "CCH", the control selected now; CCH is selected at first.
                applyTokenInfo.bailBond = bzjName;
                // The amount is parsed as a double, so "0.5" passes while "0" or a negative value
                // is rejected.
                applyTokenInfo.bailBondnum = String.valueOf(et_dbj_num.getText());
                if (Strings.isNullOrEmpty(applyTokenInfo.bailBondnum.trim())) {
                    ToastUtils.showShort(getString(R.string.input_data_token, getString(R.string.danbaojin)));
                    return;
                }
                if (NumberUtil.getDoubleByStr(applyTokenInfo.bailBondnum) <= 0) {
                    ToastUtils.showShort(R.string.error_bzj_num);
                    return;
                }
                // With no picked image, the form is sent in one request. applyTokenInfo is passed
                // through GsonUtil.GsonString and then GsonToMaps to build the request map.
                if (Strings.isNullOrEmpty(filePath)) {
                    addDispose(HttpMethods.getInstance().getHttpService()
                            .insertTokenInfo(GsonUtil.GsonToMaps(GsonUtil.GsonString(applyTokenInfo)))
                            .compose(RxHelper.getData())
                            .subscribeWith(new BaseSubscriber2<Object>(this) {
                                @Override
                                public void onNext(Object obj) {
                                    super.onNext(obj);
                                    // The response is passed on as String.valueOf(obj). finish()
                                    // removes this form from the back stack once the next step
                                    // opens.
                                    ActivityUtil.startActivity(mContext, ApplyToken2Activity.class, String.valueOf(obj));
                                    finish();
                                }
                            }));
                } else {
                    //文件上传
                    LinkedHashMap<String, RequestBody> mapFiles = new LinkedHashMap<>();
                    File file = new File(filePath);
                    // The key puts a quoted filename inside the part name, so a header written as
                    // name="key" also carries filename="<picked file name>".
                    mapFiles.put("files\";filename=\"" + file.getName(), RequestBody.create(
                            MediaType.parse("image/*"), file));
                    // Plain-text parts sent with the file, giving "tokenLogo" for imgBelong and
                    // "1" for type.
                    mapFiles.put("imgBelong", RequestBody.create(
                            MediaType.parse("text/plain"), "tokenLogo"));
                    mapFiles.put("type", RequestBody.create(
                            MediaType.parse("text/plain"), "1"));
                    // Uploads the image, then in flatMap sends the form only if the upload result
                    // is ok. The logo, which still holds the local path from earlier in this
                    // handler, is replaced by result.data first.
                    addDispose(HttpMethods.getInstance().getHttpService()
                            .uploadImgs(mapFiles)
                            .flatMap(new Function<HttpResult<String>, Publisher<HttpResult<Object>>>() {

                                @Override
                                public Publisher<HttpResult<Object>> apply(HttpResult<String> result) throws Exception {
                                    if (result.isOk()) {
                                        applyTokenInfo.logo = result.data;
                                        return HttpMethods.getInstance().getHttpService()
                                                .insertTokenInfo(GsonUtil.GsonToMaps(GsonUtil.GsonString(applyTokenInfo)));
                                    } else {
                                        // A failed upload becomes an ApiException with code -1 and
                                        // the server message, so the insert is never sent and the
                                        // error flows on to the subscriber.
                                        return Flowable.error(new ApiException(-1, result.msg));
                                    }
                                }
                            })
                            .compose(RxHelper.getData())
                            .subscribeWith(new BaseSubscriber2<Object>(this) {
                                @Override
                                public void onNext(Object obj) {
                                    super.onNext(obj);
                                    ActivityUtil.startActivity(mContext, ApplyToken2Activity.class, String.valueOf(obj));
                                    finish();
                                }
                            }));
                }

                break;
        }
    }

    /**
     * Only a RESULT_OK for CHOOSE_REQUEST changes filePath. A cancelled pick keeps the previous
     * path, and a new pick replaces it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Single selection mode is requested, so only the first item is used. The
                        // compressed file is preferred, and the original path is used when no
                        // compressed path exists.
                        LocalMedia localMedia = selectList.get(0);
                        if (!Strings.isNullOrEmpty(localMedia.getCompressPath())) {
                            filePath = localMedia.getCompressPath();
                        } else {
                            filePath = localMedia.getPath();
                        }
                    }
                    break;
            }
        }

    }
}
