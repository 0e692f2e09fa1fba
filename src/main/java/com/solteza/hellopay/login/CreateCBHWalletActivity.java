/*
 * Collects a wallet name and a password typed twice, checks them in a fixed order, and requires
 * the terms checkbox before creating a wallet of the type read from the "dat0" extra.
 * getBundleExtras picks ttype and title, initView builds the one agreement dialog that both
 * clickable links share, and initListener fills tvService with those links. A tap on create runs
 * onViewClicked, which stops at the first failing check and shows its message in tv_remind5. On
 * success it disables the button, shows a loading dialog and dispatches to createBtc, createEth or
 * createRex; the ETH and CCH paths store a WalletModel, fill Constant.ZJCS and open
 * BackupMnemonicActivity.
 */
package com.solteza.hellopay.login;

import android.app.Dialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.bean.WalletBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.BitUtil;
import com.solteza.util.Constant;
import com.solteza.util.DialogUtil;
import com.solteza.util.EthUtil;
import com.solteza.util.FastBlurUtility;
import com.solteza.util.LoadDialogUtil;
import com.solteza.util.MyClickableSpan;
import com.solteza.util.StringUtils;
import com.solteza.wallet.RXAccount;
import com.facebook.stetho.common.LogUtil;
import com.valbevan.DelEditText;
import com.valbevan.RemindDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

import java.io.IOException;

import org.web3j.crypto.CipherException;

/**
 * Screen that takes a wallet name and password, checks them, requires the terms checkbox, then
 * creates a BTC, ETH or CCH wallet according to ttype and opens BackupMnemonicActivity.
 */
public class CreateCBHWalletActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.et_name)
    DelEditText etName;
    @BindView(R.id.et_password)
    DelEditText etPassword;
    @BindView(R.id.et_sure_password)
    DelEditText etSurePassword;
    @BindView(R.id.layout_et)
    ConstraintLayout layoutEt;
    @BindView(R.id.tv_privacy_policy)
    CheckBox tvPrivacyPolicy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_create_wallet)
    TextView tvCreateWallet;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_remind5)
    TextView tv_remind5;

    // wallet type: "0" BTC, "1" CCH, "2" ETH
    private String ttype;

    /**
     * Text for tvTitle, built in getBundleExtras from the chosen coin's name.
     */
    private String title;

    /**
     * Built once in initView and reused by both links, which swap its title and body before each
     * show.
     */
    private Dialog xieyiDialog;
    private View xieyiView;
    /**
     * Holds the dialog's views; its fields are filled by ButterKnife.bind in the ViewHolder
     * constructor.
     */
    ViewHolder viewHolder;
    /**
     * Copied from the inputs on each create tap; the create methods read these fields later, so
     * they must be set before dispatch.
     */
    private String name;
    private String pwd, pwd2;
    /**
     * Set true after the blur background is first applied to xieyiDialog, so FastBlurUtility.set
     * runs at most once per activity instance even when both links are tapped repeatedly.
     */
    private boolean isSetBg;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_cbh_wallet;
    }


    @Override
    public void initView() {
        StringUtils.setTypeface(tvTitle, "bold");
        StringUtils.setTypeface(tvRemind, "T_Light");
        StringUtils.setTypeface(etName, "T_Regular");
        StringUtils.setTypeface(tv_remind5, "T_Regular");
        StringUtils.setTypeface(etSurePassword, "T_Regular");
        StringUtils.setTypeface(etPassword, "T_Regular");
        StringUtils.setTypeface(tvCreateWallet, "T_Medium");
        StringUtils.setTypeface(tvCancel, "T_Medium");
        StringUtils.setTypeface(tvService, "T_Medium");
        tvTitle.setText(title);

        xieyiView = LayoutInflater.from(mContext).inflate(R.layout.dialog_xieyi, null);
        viewHolder = new ViewHolder(xieyiView);
        xieyiDialog = DialogUtil.getDialg(mContext, xieyiView, true, true);
        // With cancel disabled the back key does not close the dialog; the close icon below is the
        // only way out.
        xieyiDialog.setCancelable(false);
        StringUtils.setTypeface(viewHolder.dialogTitle, "bold");
        viewHolder.dialogClosed.setOnClickListener(v -> xieyiDialog.dismiss());
        // One spanned string: the exclamation icon, centre-aligned, followed by the reminder text.
        tvRemind.setText(new SpanUtils().appendImage(R.drawable.ic_tanhao2, SpanUtils.ALIGN_CENTER).append(getString(R.string.remind))
                .create());
    }

    @Override
    public void initData() {

    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        // With the extra present, "2" means ETH, "0" BTC and any other value CCH; without it ttype
        // falls back to "1" (CCH). For example "0" formats the create_wallet string with the btc
        // name.
        if (getIntent().hasExtra("dat0")) {
            ttype = getIntent().getStringExtra("dat0");
            if (ttype.equals("2")) {
                title = getString(R.string.create_wallet, getString(R.string.eth));
            } else if ("0".equals(ttype)) {
                title = getString(R.string.create_wallet, getString(R.string.btc));
            } else {
                title = getString(R.string.create_wallet, getString(R.string.cch));
            }
        } else {
            ttype = "1";
            title = getString(R.string.create_wallet, getString(R.string.cch));
        }
    }


    @Override
    public void initListener() {
        // SpanUtils styles the segment appended last, so each setForegroundColor and setClickSpan
        // applies to the link text appended just before it.
        SpannableStringBuilder ssb;
        // When the stored language is "JP" the agree text comes after both links; otherwise it
        // comes first. The link handlers are the same in both branches.
        if ("JP".equals(UserInfoBean.getInstance().getValue("com.solteza.hellopay6LANGUAGE_RUN"))) {
            ssb = new SpanUtils().append(getString(R.string.agreement_of_usage))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(o -> {
                        // Each link fills the shared dialog with its own body and title, then
                        // shows it.
                        MyClickableSpan.setText(viewHolder.tvXieyi, getString(R.string.agreement_of_usage_data));
                        viewHolder.dialogTitle.setText(getString(R.string.agreement_of_usage));
                        if (!isSetBg) {
                            FastBlurUtility.set(xieyiDialog, CreateCBHWalletActivity.this);
                            isSetBg = true;
                        }
                        xieyiDialog.show();
                    }))
                    .append(getString(R.string.and))
                    .append(getString(R.string.privacy_policy))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(o -> {
                        MyClickableSpan.setText(viewHolder.tvXieyi, getString(R.string.privacy_policy_data));
                        viewHolder.dialogTitle.setText(getString(R.string.privacy_policy));
                        if (!isSetBg) {
                            FastBlurUtility.set(xieyiDialog, CreateCBHWalletActivity.this);
                            isSetBg = true;
                        }
                        xieyiDialog.show();
                    }))
                    .append(getString(R.string.agree))
                    .create();
        } else {
            // Non-Japanese order: agree text, usage agreement link, "and", privacy policy link,
            // then 20 trailing spaces.
            ssb = new SpanUtils().append(getString(R.string.agree))
                    .append(getString(R.string.agreement_of_usage))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(o -> {
                        MyClickableSpan.setText(viewHolder.tvXieyi, getString(R.string.agreement_of_usage_data));
                        viewHolder.dialogTitle.setText(getString(R.string.agreement_of_usage));
                        if (!isSetBg) {
                            FastBlurUtility.set(xieyiDialog, CreateCBHWalletActivity.this);
                            isSetBg = true;
                        }
                        xieyiDialog.show();
                    }))
                    .append(getString(R.string.and))
                    .append(getString(R.string.privacy_policy))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(o -> {
                        MyClickableSpan.setText(viewHolder.tvXieyi, getString(R.string.privacy_policy_data));
                        viewHolder.dialogTitle.setText(getString(R.string.privacy_policy));
                        if (!isSetBg) {
                            FastBlurUtility.set(xieyiDialog, CreateCBHWalletActivity.this);
                            isSetBg = true;
                        }
                        xieyiDialog.show();
                    }))
                    .appendSpace(20)
                    .create();
        }
        tvService.setText(ssb);
        MyClickableSpan.setClickeAndBgColor(mContext, tvService);
    }

    @OnClick({R.id.tv_create_wallet, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_wallet:
                // Appending "" turns each Editable into a String snapshot taken at tap time.
                pwd = etPassword.getText() + "";
                pwd2 = etSurePassword.getText() + "";
                name = etName.getText() + "";

                // Checks run name, password, confirmation, match, then checkbox; the first failure
                // shows its message and returns, so each later check only sees input that passed
                // the earlier ones.
                String msg = StringUtils.getErrorNameMsg(mContext, name);
                if (!TextUtils.isEmpty(msg)) {
                    StringUtils.setTextDelay(view, tv_remind5, msg);
                    return;
                }

                // The same check runs on the confirmation next, with flag 1 instead of 0.
                String errorPwd = StringUtils.getErrorPwdMsg(mContext, pwd, 0);
                if (!TextUtils.isEmpty(errorPwd)) {
                    StringUtils.setTextDelay(view, tv_remind5, errorPwd);
                    return;
                }

                errorPwd = StringUtils.getErrorPwdMsg(mContext, pwd2, 1);
                if (!TextUtils.isEmpty(errorPwd)) {
                    StringUtils.setTextDelay(view, tv_remind5, errorPwd);
                    return;
                }

                // Compares the raw strings, before the trimming the create methods apply.
                if (StringUtils.isNotSame(pwd, pwd2)) {
                    StringUtils.setTextDelay(view, tv_remind5, getString(R.string.pwd_not_same));
                    return;
                }

                if (!tvPrivacyPolicy.isChecked()) {
                    // Built on first need and kept in dialog2; its single button only dismisses
                    // it.
                    if (dialog2 == null) {
                        dialog2 = new RemindDialog.RemindDialogBuilder(mContext).setStartText("OK")
                                .setEndText(getString(R.string.cancel))
                                .setMessage(getString(R.string.remind2))
                                .setBtnType(0)
                                .setCancel(false)
                                .setShowSingle(true)
                                .setPositiveButtonListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                    }
                                }).create();
                    }
                    // Clears any earlier validation message so it does not sit beside the dialog.
                    tv_remind5.setText("");
                    dialog2.show();
                    return;
                }

                // The button is disabled before dispatch so repeated taps cannot start a second
                // creation; the ETH and CCH error handlers re-enable it.
                showLoadingDialog(getString(R.string.creating), false);
                tvCreateWallet.setEnabled(false);
                if ("0".equals(ttype)) {
                    createBtc();
                } else if ("2".equals(ttype)) {
                    createEth();
                } else if ("1".equals(ttype)) {
                    createRex();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Passes the untrimmed password to BitUtil.createWallet; the callback hides the loading
     * dialog, saves the name with replaceN applied and opens BackupMnemonicActivity without
     * finishing this activity, so it stays on the back stack.
     */
    private void createBtc() {
        BitUtil.createWallet(mContext, true, pwd, "", null, new BitUtil.BBDoWhat() {
            @Override
            public void doWhat() {
                hideLoadingDialog();
                UserInfoBean.getInstance().setBtcName(StringUtils.replaceN(name));
                ActivityUtil.startActivity(mContext, BackupMnemonicActivity.class);
            }
        });
    }

    private void createEth() {
        // Wallet creation and storage run inside the Flowable, which emits a single true on
        // success; the subscription is registered through addDispose.
        addDispose(Flowable.create((FlowableOnSubscribe<Boolean>) emitter -> {
            // A subscriber that has already cancelled causes no wallet to be created or stored.
            if (!emitter.isCancelled()) {
                WalletBean walletBean = null;
                // On CipherException or IOException the error is sent to onError and walletBean
                // stays null, so nothing is stored and onNext is not called.
                try {
                    // The password is trimmed here, so spaces typed around it are not part of the
                    // key password.
                    walletBean = EthUtil.create39(pwd.trim());
                } catch (CipherException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                if (walletBean != null) {
                    WalletModel model = new WalletModel();
                    model.setAddress(walletBean.address);
                    model.setPcopynum(0);
                    model.setRemind("");
                    // Creation time is stored as a string of epoch milliseconds.
                    model.setTime(System.currentTimeMillis() + "");
                    model.setIsMy(0);
                    model.setWalletname(StringUtils.replaceN(name));
                    // ttype is always "2" on this path, so 2 is stored.
                    model.setWalletType(Integer.parseInt(ttype));
                    // zjc is a space-separated string; the split below turns "a b c" into
                    // {"a","b","c"} for Constant.ZJCS.
                    model.setOtherOne(walletBean.zjc);
                    // The record is inserted and the access model set before onNext, so navigation
                    // happens only after storage.
                    WalletUtil.insert(mContext, model);

                    Constant.ZJCS = walletBean.zjc.split(" ");

                    LogUtil.e(walletBean.address);
                    UserInfoBean.getInstance().setAccess(model);
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<Boolean>() {
            @Override
            public void onNext(Boolean object) {
                // Only true navigates; finishing here keeps the back key from returning to this
                // form.
                if (object) {
                    LoadDialogUtil.dismissWaitDialog();
                    ActivityUtil.startActivity(mContext, BackupMnemonicActivity.class);
                    finish();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed creation can be tried again.
                LoadDialogUtil.dismissWaitDialog();
                tvCreateWallet.setEnabled(true);
            }
        }));
    }

    /**
     * Same flow as createEth, but the key store comes from RXAccount, ttype "1" gives walletType
     * 1, and keystoreinfo is also kept.
     */
    private void createRex() {
        addDispose(Flowable.create((FlowableOnSubscribe<Boolean>) emitter -> {
            if (!emitter.isCancelled()) {
                // Flowable.create passes any exception thrown here to onError, which re-enables
                // the button.
                WalletBean walletBean = RXAccount.getInstance().createKeyStore(pwd.trim());
                if (walletBean != null) {
                    WalletModel model = new WalletModel();
                    model.setAddress(walletBean.address);
                    model.setPcopynum(0);
                    model.setRemind("");
                    model.setTime(System.currentTimeMillis() + "");
                    model.setIsMy(0);
                    model.setWalletname(StringUtils.replaceN(name));
                    model.setWalletType(Integer.parseInt(ttype));
                    model.setOtherOne(walletBean.zjc);
                    // otherTwo is set only on this path; the ETH path leaves it unset.
                    model.setOtherTwo(walletBean.keystoreinfo);
                    WalletUtil.insert(mContext, model);
                    Constant.ZJCS = walletBean.zjc.split(" ");

                    LogUtil.e(walletBean.address);
                    UserInfoBean.getInstance().setAccess(model);
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<Boolean>() {
            @Override
            public void onNext(Boolean object) {
                if (object) {
                    LoadDialogUtil.dismissWaitDialog();
                    ActivityUtil.startActivity(mContext, BackupMnemonicActivity.class);
                    finish();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed creation can be tried again.
                LoadDialogUtil.dismissWaitDialog();
                tvCreateWallet.setEnabled(true);
            }
        }));
    }

    /**
     * Binds the agreement dialog's close icon, title and body so both link handlers can fill them.
     */
    public static class ViewHolder {
        @BindView(R.id.dialog_closed)
        public ImageView dialogClosed;
        @BindView(R.id.dialog_title)
        public TextView dialogTitle;
        @BindView(R.id.tv_xieyi)
        public TextView tvXieyi;

        /**
         * Fills the three fields from view; binding throws if dialog_xieyi lacks any of them.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reminder shown when the terms box is unchecked; created lazily in onViewClicked and reused.
     */
    private RemindDialog dialog2;
}
