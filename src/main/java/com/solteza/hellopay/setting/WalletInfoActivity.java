/*
 * Shows one stored wallet, chosen by coin type and address from the launching extras, and lets the
 * user copy its address, rename it, change its password, export its private key or word list, and
 * delete it. Type 0 works through StringUtils' stored BTC password, BitUtil and the HD wallet.
 * Type 1 keeps an RXAccount keystore in the database row's otherTwo field. Type 2 uses an EthUtil
 * keystore file found by address. Each sensitive action opens a dialog that is built on first use
 * and kept in a field, checks the entered password by trying to open the key material, and does
 * the slow work on a new Thread or a Flowable before returning to the UI thread to close dialogs
 * and report results. initView and initData read coinType and address, so they depend on
 * getBundleExtras having filled them; rename and delete announce themselves to other parts of the
 * app with RxBus MessageModel codes.
 */
package com.solteza.hellopay.setting;

import android.os.Bundle;
import android.support.constraint.Group;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.AppConfig;
import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.bean.WalletBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.hellopay.login.BackupMnemonicActivity;
import com.solteza.hellopay.login.WalletBeforeActivity;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.BitUtil;
import com.solteza.util.Constant;
import com.solteza.util.DataUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.EthUtil;
import com.solteza.util.HPSnackbarUtils;
import com.solteza.util.KeyboardUtil;
import com.solteza.util.NumberUtil;
import com.solteza.util.SimpleTextWatcher;
import com.solteza.util.StringUtils;
import com.solteza.wallet.RXAccount;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.samourai.wallet.hd.HD_Wallet;
import com.samourai.wallet.hd.HD_WalletFactory;
import com.samourai.wallet.util.AppUtil;
import com.valbevan.DialogFactory;
import com.valbevan.InputDialog2;
import com.valbevan.LlkjToolBar;
import com.valbevan.RemindDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bitcoinj.crypto.MnemonicException;
import org.web3j.crypto.Credentials;
import org.web3j.utils.Numeric;

public class WalletInfoActivity extends BaseActivity {


    @BindView(R.id.view_title_bg)
    View viewTitleBg;
    @BindView(R.id.layout_toolbar)
    LlkjToolBar layoutToolbar;
    @BindView(R.id.iv_coin_logo)
    ImageView ivCoinLogo;
    @BindView(R.id.tv_all_name)
    TextView tvAllName;
    @BindView(R.id.tv_address_value)
    TextView tvAddressValue;
    @BindView(R.id.tv_wallet_name_value)
    TextView tvWalletNameValue;
    @BindView(R.id.tv_wallet_pwd)
    TextView tvWalletPwd;
    @BindView(R.id.tv_wallet_pwd_2)
    TextView tvWalletPwd2;
    @BindView(R.id.tv_wallet_pri_key)
    TextView tvWalletPriKey;
    @BindView(R.id.tv_wallet_pri_key_2)
    TextView tvWalletPriKey2;
    @BindView(R.id.tv_wallet_memo_key)
    TextView tvWalletMemoKey;
    @BindView(R.id.tv_wallet_memo_key_2)
    TextView tvWalletMemoKey2;
    @BindView(R.id.tv_wallet_delete)
    TextView tvWalletDelete;
    /**
     * Coin type parsed from the extras. It indexes AppConfig.COIN_DW, COIN_DW2 and the DataUtil
     * color, icon and copy-icon arrays, so it must lie within their bounds. It is also the switch
     * key 0, 1 or 2 for every wallet action below.
     */
    int coinType;
    /**
     * Wallet address from the extras. It selects the database row, names the type-2 keystore file
     * through EthUtil.getFileName, and is the text copied by the address tap.
     */
    String address;
    /**
     * Password-change dialog, created on the first tap of tv_wallet_pwd_2 and then reused; isOkPwd
     * and updatePwd2 write their error messages into its views.
     */
    private InputDialog2 updatePwdDialog2;
    InputDialog2 exportPrivateKeyDialog2;
    InputDialog2 exportZJCDialog2;
    /**
     * Each Group switches a whole row of the layout on or off at once; initView sets them per coin
     * type.
     */
    @BindView(R.id.group_export_pri_key)
    Group group_export_pri_key;
    @BindView(R.id.group_export_memo)
    Group group_export_memo;
    @BindView(R.id.group_name_update)
    Group groupNameUpdate;
    /**
     * Shown name. It starts from the optional data2 extra, is replaced by the row's name in
     * initData, and is overwritten with the raw dialog text on every rename attempt, including one
     * that then fails validation.
     */
    private String walletName;
    /**
     * First row matching type and address, found in initData, or null when nothing matched; rename
     * and the word-list export read and write it.
     */
    WalletModel selectWM;
    private InputDialog2 editWalletDialog2;
    InputDialog2 deleteDialog2;
    private RemindDialog privateKeyDialog2;
    /**
     * Last private key produced by the export dialog, as text; the copy icon in privateKeyDialog2
     * reads it at tap time.
     */
    String exportPK;
    private RemindDialog deleteRmindDialog2;
    @BindView(R.id.no_view_use1)
    View noViewUse1;

    @Override
    public void initView() {
        layoutToolbar.setToolBar(AppConfig.COIN_DW[coinType].trim(), true, "", R.drawable.ic_finish_white, false, "", -1);
        layoutToolbar.setTitleBg(android.R.color.transparent);
        // The color, icon and copy-icon arrays are indexed by the same coinType as the toolbar
        // title, so each array needs one entry per coin type.
        viewTitleBg.setBackgroundResource(DataUtil.getCoinTypeColor()[coinType]);
        // Switching on the string form means coinType 1 matches case "1"; a value outside 0 to 2
        // leaves the three groups as the layout declares them.
        switch (String.valueOf(coinType)) {
            case "0":
                groupNameUpdate.setVisibility(View.GONE);
                group_export_memo.setVisibility(View.VISIBLE);
                group_export_pri_key.setVisibility(View.GONE);
                break;
            case "1":
                groupNameUpdate.setVisibility(View.VISIBLE);
                group_export_memo.setVisibility(View.GONE);
                group_export_pri_key.setVisibility(View.VISIBLE);
                break;
            case "2":
                groupNameUpdate.setVisibility(View.GONE);
                group_export_memo.setVisibility(View.GONE);
                group_export_pri_key.setVisibility(View.VISIBLE);
                break;
        }

        ivCoinLogo.setImageResource(DataUtil.getCoinTypeIcon()[coinType]);
        DisplayUtil.setDrawbleRight(mContext, tvAddressValue, DataUtil.getCoinTypeCopyIcon()[coinType], 10);
        // This runs after the switch and overrides it for the rename row: only type 1 shows that
        // row, so a type the switch does not list still ends up with the row GONE.
        groupNameUpdate.setVisibility(coinType == 1 ?
                View.VISIBLE : View.GONE);

    }

    @Override
    public void initData() {
        // address is shown as received from the extras; the full-name label takes the trimmed
        // COIN_DW2 entry for this type.
        tvAddressValue.setText(address);
        tvAllName.setText(AppConfig.COIN_DW2[coinType].trim());


        // Looks up rows by coinType and address, and only the first match is used. With no match,
        // selectWM stays null and the name label keeps its layout text.
        List<WalletModel> list = WalletUtil.querListByTypeAndAddress(mContext, 0,
                String.valueOf(coinType), address);
        if (list != null && list.size() > 0) {
            selectWM = list.get(0);
            walletName = selectWM.getWalletname();
            tvWalletNameValue.setText(walletName);
        }
    }

    @Override
    public boolean isKeyboardEnable() {
        return false;
    }

    @Override
    public void getBundleExtras(Bundle extras) {

        // The coin type is read from the "dat0" extra and parsed by NumberUtil.getIntByStr, while
        // the address and name use "data1" and "data2"; callers must use these exact keys.
        coinType = NumberUtil.getIntByStr(extras.getString("dat0"));
        address = extras.getString("data1");
        // The name extra is optional, and initData replaces it whenever a matching row exists.
        if (extras.containsKey("data2")) {
            walletName = extras.getString("data2");
        }
    }

    /**
     * Both labels react only to a finger lifting over their right-hand drawable; initView gives
     * the address label its drawable through DisplayUtil.setDrawbleRight.
     */
    @Override
    public void initListener() {

        // Copies the address only on a lift over the right-hand drawable. Index 2 of
        // getCompoundDrawables is the right drawable; when none is set, the touch is passed on
        // unhandled.
        tvAddressValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (tvAddressValue.getCompoundDrawables()[2] == null) {
                    return false;
                }

                // Only ACTION_UP is handled here; returning false for ACTION_DOWN and moves leaves
                // those events to the view's default handling.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // Hit test against the right edge. For a 300 px wide view with a 40 px drawable,
                // an up event at x = 270 copies the address (270 > 260), while x = 200 does
                // nothing. Both branches return true, so an up event anywhere is consumed and
                // never reaches the view's own click handling.
                if (event.getX() > tvAddressValue.getWidth()
                        - tvAddressValue.getCompoundDrawables()[2].getBounds().width()) {
                    StringUtils.copyString(address);
                    HPSnackbarUtils.showMsgOk(WalletInfoActivity.this, R.string.copy_ok, R.drawable.ic_copy_ok);
                    return true;
                }
                return true;

            }
        });


        // Same right-drawable hit test as the address label, used here to open the rename dialog.
        tvWalletNameValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (tvWalletNameValue.getCompoundDrawables()[2] == null) {
                    return false;
                }

                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                if (event.getX() > tvWalletNameValue.getWidth()
                        - tvWalletNameValue.getCompoundDrawables()[2].getBounds().width()) {
                    // Tap on the right drawable opens the rename dialog

                    if (editWalletDialog2 == null) {
                        // Built once and kept in editWalletDialog2, so later taps reuse the same
                        // dialog and its text field.
                        editWalletDialog2 = DialogFactory.getDialogBuilderForUpdateName(mContext)
                                .setNegativeButtonListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        KeyboardUtil.closeKeyboard(editWalletDialog2);
                                        editWalletDialog2.dismiss();
                                    }

                                }).setPositiveButtonListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        InputDialog2.InputDialogBuilder.ViewHolder dH = editWalletDialog2.getBuilder().viewHolder;

                                        // walletName is assigned before validation. A rejected
                                        // entry therefore leaves the field holding the rejected
                                        // text, while the label keeps the old name.
                                        walletName = dH.etDialogContent.getText() + "";
                                        // getErrorNameMsg2 returns a non-empty message when the
                                        // name breaks its rules; the message is shown through
                                        // setTextDelay and the dialog stays open.
                                        String error = StringUtils.getErrorNameMsg2(mContext, dH.etDialogContent.getText() + "");
                                        if (!StringUtils.isEmpty(error)) {
                                            StringUtils.setTextDelay(dH.btnStart, dH.tvRemind, error);
                                            return;
                                        }
                                        // On success, the label and UserInfoBean get the name as
                                        // typed, while the stored row gets it after
                                        // StringUtils.replaceN. This relies on selectWM having
                                        // been found in initData.
                                        tvWalletNameValue.setText(walletName);
                                        UserInfoBean.getInstance().setCbhName(walletName);
                                        selectWM.setWalletname(StringUtils.replaceN(walletName));
                                        WalletUtil.update(mContext, selectWM);
                                        KeyboardUtil.closeKeyboard(editWalletDialog2);

                                        // Posts MessageModel code 20005 on RxBus so subscribers
                                        // elsewhere can react to the rename before the dialog
                                        // closes.
                                        RxBus.getInstance().send(new MessageModel(20005));
                                        editWalletDialog2.dismiss();
                                    }
                                }).create();
                    }
                    editWalletDialog2.show();

                    return true;
                }
                return true;

            }
        });
    }

    /**
     * Deletion path for coin type 0, reached from showDeleteDialog once isTrurBtc accepts the
     * password. The work runs inside a Flowable passed through RxHelper.io_main and registered
     * with addDispose.
     */
    public void deleteWallet() {

        //删除钱包
        showLoadingDialog();
        addDispose(Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                // If the subscriber has already cancelled, nothing is cleared and nothing is
                // emitted. Otherwise the stored BTC password is cleared, AppUtil.wipeApp is
                // called, and a single true is emitted, followed by completion.
                if (!e.isCancelled()) {
                    StringUtils.clearBtcPwd();
                    AppUtil.getInstance(WalletInfoActivity.this).wipeApp();
                    e.onNext(true);
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.ERROR)
                .compose(RxHelper.io_main())
                .subscribeWith(new BaseSubscriber2() {
                    @Override
                    public void onNext(Object b) {
                        super.onNext(b);
                        // deleteDialog2 exists by now because its positive button started this
                        // call, and it is closed before anything else is reported.
                        KeyboardUtil.closeKeyboard(deleteDialog2);
                        deleteDialog2.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Posts code 20009 through RxBus, wrapped in runOnUiThread so the
                                // send happens on the main thread.
                                RxBus.getInstance().send(new MessageModel(20009));
                            }
                        });
                        hideLoadingDialog();
                        HPSnackbarUtils.showMsgOk(WalletInfoActivity.this, R.string.delete_ok, R.drawable.ic_delete_ok);
                        // Finishes one second after the success snackbar so the message can be
                        // seen.
                        AppContext.mHandler.postDelayed(() -> {
                            finish();
                        }, 1000);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure only the loading overlay is hidden, and the password dialog
                        // stays open.
                        super.onError(t);
                        hideLoadingDialog();
                    }
                })

        );
    }

    /**
     * Second delete step, opened from the confirmation dialog. The dialog is built once; its
     * positive button checks the password's format with getErrorPwdMsg2 and then checks the
     * password itself per coin type.
     */
    private void showDeleteDialog() {

        if (deleteDialog2 == null) {
            deleteDialog2 = DialogFactory.getDialogBuilderDelete(mContext)
                    .setPositiveButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String pwd = deleteDialog2.getBuilder().viewHolder.etDialogContent.getText() + "";

                            String error = StringUtils.getErrorPwdMsg2(mContext, pwd);
                            if (!StringUtils.isEmpty(error)) {
                                StringUtils.setTextDelay(deleteDialog2.getBuilder().viewHolder.btnStart,
                                        deleteDialog2.getBuilder().viewHolder.tvRemind, error);
                                return;
                            }

                            // Type 0 compares the password with the stored BTC password on the UI
                            // thread and wipes through deleteWallet; types 1 and 2 verify it by
                            // opening their keystore in isDelete.
                            if (coinType == 0) {
                                if (StringUtils.isTrurBtc(pwd)) {
                                    deleteWallet();
                                } else {
                                    StringUtils.setTextDelay(deleteDialog2.getBuilder().viewHolder.btnStart,
                                            deleteDialog2.getBuilder().viewHolder.tvRemind, R.string.pwd_err);
                                }
                            } else {
                                isDelete(pwd);
                            }


                        }
                    }).setNegativeButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KeyboardUtil.closeKeyboard(deleteDialog2);
                            deleteDialog2.dismiss();
                        }
                    }).create();
        }

        deleteDialog2.show();

    }

    /**
     * Verifies the password by opening the key material on a new thread and deletes only when that
     * succeeds; every UI change goes back through runOnUiThread. Any exception in a branch is
     * reported as pwd_err, and nothing further is removed.
     */
    private void isDelete(String pwdWallet) {
        KeyboardUtil.closeKeyboard(deleteDialog2);
        showLoadingDialog(getString(R.string.doing), false);
        new Thread(() -> {
            if (coinType == 2) {
                try {
                    // Throws if the password does not open the keystore
                    EthUtil.getCredentialsFromPwd(pwdWallet, address);
                    // The database row is removed first, then the keystore file named from the
                    // address; the stored ETH address and name in UserInfoBean are cleared
                    // afterwards on the UI thread.
                    WalletUtil.delete(mContext, selectWM);
                    String path = EthUtil.getFileName(address);
                    File file = new File(path);
                    file.delete();
                    runOnUiThread(() -> {
                        deleteDialog2.dismiss();
                        hideLoadingDialog();
                        UserInfoBean.getInstance().setEthAddress("");
                        UserInfoBean.getInstance().setEthName("");
                        // Posts code 20006, then finishes one second after the snackbar.
                        RxBus.getInstance().send(new MessageModel(20006));
                        HPSnackbarUtils.showMsgOk(WalletInfoActivity.this, R.string.delete_ok, R.drawable.ic_delete_ok);
                        AppContext.mHandler.postDelayed(() -> {
                            finish();
                        }, 1000);
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        hideLoadingDialog();
                        StringUtils.setTextDelay(deleteDialog2.getBuilder().viewHolder.btnStart,
                                deleteDialog2.getBuilder().viewHolder.tvRemind, R.string.pwd_err);
                    });
                }
            } else if (coinType == 1) {

                // Queries with an empty string as the type argument and this address. Only the
                // first row is checked and deleted; with no rows, the thread ends without further
                // action.
                List<WalletModel> list = WalletUtil.querListByTypeAndAddress(mContext, 0, "", address);
                if (list.size() > 0) {
                    // The RXAccount keystore text lives in the row's otherTwo field. Exporting
                    // from it with the entered password throws on a wrong password, which skips
                    // the delete.
                    String keyStore = list.get(0).getOtherTwo();
                    try {
                        // Throws if the password does not open the keystore
                        RXAccount.getInstance().exportPrivateKeyByKeyStore(pwdWallet, keyStore);
                        WalletUtil.delete(mContext, list.get(0));


                        runOnUiThread(() -> {
                            deleteDialog2.dismiss();
                            hideLoadingDialog();
                            // The remaining type "1" rows decide where to go next. If any are
                            // left, the first becomes UserInfoBean's access wallet, code 20007 is
                            // posted and the screen finishes after one second. If none are left,
                            // the stored address is cleared and WalletBeforeActivity is restarted
                            // after three seconds.
                            List<WalletModel> rexWallets = WalletUtil.querListByType(mContext,
                                    0,
                                    "1");
                            if (rexWallets.size() > 0) {
                                UserInfoBean.getInstance().setAccess(rexWallets.get(0));
                                RxBus.getInstance().send(new MessageModel(20007));
                                HPSnackbarUtils.showMsgOk(WalletInfoActivity.this, R.string.delete_ok, R.drawable.ic_delete_ok);
                                AppContext.mHandler.postDelayed(() -> {
                                    finish();
                                }, 1000);
                            } else {
                                UserInfoBean.getInstance().setCbhAddress("");
                                HPSnackbarUtils.showMsgOk(WalletInfoActivity.this, R.string.delete_ok, R.drawable.ic_delete_ok);

                                AppContext.mHandler.postDelayed(() -> {
                                    ActivityUtil.restartActivity(mContext, WalletBeforeActivity.class);
                                }, 3000);

                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            StringUtils.setTextDelay(deleteDialog2.getBuilder().viewHolder.btnStart,
                                    deleteDialog2.getBuilder().viewHolder.tvRemind, R.string.pwd_err);
                            hideLoadingDialog();
                        });

                    }
                }
            }

        }).start();
    }

    /**
     * Shows the exported key in a RemindDialog that is built once and reused; its OK button only
     * dismisses it.
     */
    final void showPrivateKeyDialog() {

        if (privateKeyDialog2 == null) {

            privateKeyDialog2 = DialogFactory.getDialogPri(mContext)
                    .setPositiveButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            privateKeyDialog2.dismiss();
                        }
                    }).create();

            // The copy icon copies exportPK as it stands when tapped and passes the dialog's
            // inflated view to showMsgOk instead of the activity's.
            privateKeyDialog2.getBuilder().viewHolder.iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringUtils.copyString(exportPK);
                    HPSnackbarUtils.showMsgOk(WalletInfoActivity.this, R.string.copy_ok,
                            R.drawable.ic_copy_ok, privateKeyDialog2.getBuilder().inflate);
                }
            });
            privateKeyDialog2.getBuilder().viewHolder.tvContent.setText(exportPK);
        }
        privateKeyDialog2.show();

    }

    /**
     * Shows the confirm button of the password-change dialog only while all three fields are
     * non-empty by isEmpty2. combineLatest re-evaluates on each edit of any field, and
     * RxTextView.textChanges emits each field's current text on subscribe, so the button state is
     * set at once. For example, texts "old", "" and "new" give false and GONE, and filling the
     * middle field gives true and VISIBLE. The subscription is kept through addDispose.
     */
    private void addUpdatePwd(InputDialog2.InputDialogBuilder.ViewHolder dH) {

        addDispose(
                Observable.combineLatest(
                        RxTextView.textChanges(dH.etDialogContent),
                        RxTextView.textChanges(dH.etDialogContent2),
                        RxTextView.textChanges(dH.etDialogContent3),
                        (pwd1, pwd2, pwd3) -> {
                            return !StringUtils.isEmpty2(pwd1) && !StringUtils.isEmpty2(pwd2) && !StringUtils.isEmpty2(pwd3);
                        }).subscribe(b -> {
                    dH.btnStart.setVisibility(b ? View.VISIBLE : View.GONE);
                }));
    }

    /**
     * Single-field variant for the export dialogs: the button follows whether the field is
     * non-empty by isEmpty2. A TextWatcher fires only on edits, so before the first keystroke the
     * button keeps the visibility the dialog was built with.
     */
    private void addUpdatePwd2(InputDialog2.InputDialogBuilder.ViewHolder dH) {

        dH.etDialogContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                boolean b = !StringUtils.isEmpty2(s.toString());
                dH.btnStart.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * One ButterKnife handler for the clickable rows. Each dialog is created on first use and kept
     * in its field, so listeners are attached only once.
     */
    @OnClick({R.id.tv_wallet_name_value, R.id.tv_address_value, R.id.tv_wallet_pwd_2, R.id.tv_wallet_pri_key_2,
            R.id.tv_wallet_memo_key_2, R.id.tv_wallet_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wallet_pwd_2:

                // Building the dialog and calling addUpdatePwd happen only on the first tap, so
                // only one combineLatest subscription is added for this dialog.
                if (updatePwdDialog2 == null) {

                    updatePwdDialog2 = DialogFactory.getDialogBuilderForUpdatePwd(mContext)
                            .setPositiveButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Fields are read in order: current password, new password,
                                    // confirmation.
                                    InputDialog2.InputDialogBuilder.ViewHolder dH = updatePwdDialog2.getBuilder().viewHolder;

                                    String pwd = dH.etDialogContent.getText() + "";
                                    String newPwd = dH.etDialogContent2.getText() + "";
                                    String newPwd2 = dH.etDialogContent3.getText() + "";
                                    switch (String.valueOf(coinType)) {
                                        case "0":

                                            // Type 0 runs on the UI thread: the current password
                                            // is checked by isTrurBtc, then the new pair by
                                            // isOkPwd, which has already shown its own message
                                            // when it fails. A wrong current password shows
                                            // pwd_not_same3.
                                            if (StringUtils.isTrurBtc(pwd)) {
                                                if (!isOkPwd(newPwd, newPwd2))
                                                    return;
                                                KeyboardUtil.closeKeyboard(updatePwdDialog2);
                                                StringUtils.saveBtcPwd(newPwd2);
                                                // The saved wallet opens with the password check, so it is saved under the new one.
                                                BitUtil.saveWallet(mContext);
                                                updatePwdDialog2.dismiss();
                                                HPSnackbarUtils.showMsgOk(mContext, R.string.setting_ok, R.drawable.ic_do_ok);
                                            } else {
                                                StringUtils.setTextDelay(updatePwdDialog2.getBuilder().viewHolder.btnStart,
                                                        updatePwdDialog2.getBuilder().viewHolder.tvRemind,
                                                        getString(R.string.pwd_not_same3));
                                                return;
                                            }
                                            break;
                                        case "1":
                                        case "2":
                                            // Types 1 and 2 re-encrypt on a worker thread in
                                            // updatePwd2; any other type just closes the dialog.
                                            updatePwd2(pwd, newPwd, newPwd2);
                                            break;
                                        default:
                                            updatePwdDialog2.dismiss();
                                    }
                                }

                            }).setNegativeButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    KeyboardUtil.closeKeyboard(updatePwdDialog2);
                                    updatePwdDialog2.dismiss();
                                }
                            }).create();

                    addUpdatePwd(updatePwdDialog2.getBuilder().viewHolder);
                }

                updatePwdDialog2.show();
                break;
            case R.id.tv_wallet_pri_key_2:
                // Type 0 has no private-key export, so the tap is ignored; initView also hides
                // this row for type 0.
                if (coinType == 0) {
                    return;
                }

                if (exportPrivateKeyDialog2 == null) {

                    exportPrivateKeyDialog2 = DialogFactory.getDialogBuilder2(mContext)
                            .setPositiveButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    InputDialog2.InputDialogBuilder.ViewHolder dH = exportPrivateKeyDialog2.getBuilder().viewHolder;

                                    // The password is read on the UI thread, and the keystore is
                                    // then opened on a new thread while the loading dialog shows.
                                    String pwd = dH.etDialogContent.getText() + "";
                                    showLoadingDialog(getString(R.string.export), false);

                                    new Thread(() -> {

                                        if (coinType == 1) {
                                            // Type 1 opens the keystore held in the first matching
                                            // row's otherTwo, and the exported key is the return
                                            // value; with no matching row, no export happens.
                                            List<WalletModel> list = WalletUtil.querListByTypeAndAddress(mContext,
                                                    0, "", address);
                                            if (list.size() > 0) {
                                                String keyStore = list.get(0).getOtherTwo();
                                                try {
                                                    exportPK = RXAccount.getInstance().exportPrivateKeyByKeyStore(pwd, keyStore);
                                                    runOnUiThread(() -> {

                                                        hideLoadingDialog();
                                                        KeyboardUtil.closeKeyboard(exportPrivateKeyDialog2);
                                                        exportPrivateKeyDialog2.dismiss();
                                                        // On success, the input dialog closes before
                                                        // showPrivateKeyDialog displays exportPK.
                                                        showPrivateKeyDialog();
                                                    });

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    runOnUiThread(() -> {
                                                        StringUtils.setTextDelay(dH.btnStart,
                                                                dH.tvRemind, R.string.pwd_err);
                                                        hideLoadingDialog();
                                                    });

                                                }
                                            }
                                        } else if (coinType == 2) {

                                            try {
                                                // Type 2 loads credentials from the keystore file
                                                // for this address; a wrong password throws and ends
                                                // in pwd_err.
                                                Credentials keyStoreCreds = EthUtil.getCredentialsFromPwd(pwd, address);
                                                // Lowercase hex with no "0x", padded to 64 digits so
                                                // that the import screen accepts it back.
                                                exportPK = Numeric.toHexStringNoPrefixZeroPadded(keyStoreCreds.getEcKeyPair().getPrivateKey(), 64);

                                                runOnUiThread(() -> {

                                                    hideLoadingDialog();
                                                    KeyboardUtil.closeKeyboard(exportPrivateKeyDialog2);
                                                    exportPrivateKeyDialog2.dismiss();
                                                    showPrivateKeyDialog();
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                runOnUiThread(() -> {
                                                    StringUtils.setTextDelay(dH.btnStart,
                                                            dH.tvRemind, R.string.pwd_err);
                                                    hideLoadingDialog();
                                                });

                                            }
                                        }
                                    }).start();
                                }

                            }).setNegativeButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    KeyboardUtil.closeKeyboard(exportPrivateKeyDialog2);
                                    exportPrivateKeyDialog2.dismiss();
                                }
                            }).create();
                    // Only the password field gates the confirm button in this dialog.
                    addUpdatePwd2(exportPrivateKeyDialog2.getBuilder().viewHolder);
                }


                exportPrivateKeyDialog2.show();

                break;
            case R.id.tv_wallet_memo_key_2: {


                // Types 1 and 2 need selectWM with a non-empty otherOne, which holds the
                // space-separated words shown later; without it the tap does nothing. Type 0 reads
                // its words from the HD wallet instead, so no check is made here.
                switch (String.valueOf(coinType)) {
                    case "2":
                    case "1":

                        //eth zjc
                        if (selectWM == null || StringUtils.isEmpty(selectWM.getOtherOne())) {
                            return;
                        }

                        break;
                    case "0":
                        //btc

                        break;
                }


                if (exportZJCDialog2 == null) {

                    exportZJCDialog2 = DialogFactory.getDialogBuilder3(mContext)
                            .setPositiveButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    InputDialog2.InputDialogBuilder.ViewHolder dH = exportZJCDialog2.getBuilder().viewHolder;

                                    String pwd = dH.etDialogContent.getText() + "";

                                    showLoadingDialog(getString(R.string.export), false);

                                    // Types 1 and 2 check the password off the UI thread, while
                                    // type 0 checks it on the UI thread.
                                    switch (String.valueOf(coinType)) {
                                        case "2":
                                        case "1":
                                            new Thread(() -> {

                                                try {
                                                    // Throws if the password does not open the keystore:
                                                    // type 1 keeps it in the row's otherTwo, type 2 in a file.
                                                    if (coinType == 1) {
                                                        RXAccount.getInstance().exportPrivateKeyByKeyStore(pwd, selectWM.getOtherTwo());
                                                    } else {
                                                        EthUtil.getCredentialsFromPwd(pwd, address);
                                                    }
                                                    runOnUiThread(() -> {

                                                        hideLoadingDialog();
                                                        exportZJCDialog2.dismiss();
                                                        // The words are split on single spaces into the
                                                        // shared Constant.ZJCS array just before
                                                        // BackupMnemonicActivity is started. For example, "a
                                                        // b c" gives {"a", "b", "c"}.
                                                        Constant.ZJCS = selectWM.getOtherOne().split(" ");
                                                        ActivityUtil.startActivity(mContext, BackupMnemonicActivity.class, "");
                                                    });

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    runOnUiThread(() -> {
                                                        StringUtils.setTextDelay(dH.btnStart,
                                                                dH.tvRemind, R.string.pwd_err);
                                                        hideLoadingDialog();
                                                    });

                                                }
                                            }).start();
                                            break;
                                        case "0":
                                            //btc

                                            if (StringUtils.isTrurBtc(pwd)) {

                                                try {
                                                    // HD_WalletFactory returns the stored HD wallet or
                                                    // null; with null the dialog simply closes.
                                                    // IOException and MnemonicLengthException are only
                                                    // printed, leaving the dialog open. In every case
                                                    // the loading dialog is hidden and break leaves the
                                                    // switch, so the error path below is skipped.
                                                    HD_Wallet hdw = HD_WalletFactory.getInstance(mContext).get();
                                                    if (hdw != null) {
                                                        String account_mnemonic = hdw.getMnemonic();
                                                        Constant.ZJCS = account_mnemonic.split(" ");
                                                        exportZJCDialog2.dismiss();
                                                        ActivityUtil.startActivity(mContext, BackupMnemonicActivity.class, "");
                                                    } else {
                                                        exportZJCDialog2.dismiss();
                                                    }

                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } catch (MnemonicException.MnemonicLengthException e) {
                                                    e.printStackTrace();

                                                }


                                                hideLoadingDialog();
                                                break;
                                            }


                                            // Reached only when isTrurBtc rejects the password;
                                            // the 500 ms delay keeps the loading dialog visible
                                            // briefly before pwd_err appears.
                                            AppContext.mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hideLoadingDialog();
                                                    StringUtils.setTextDelay(dH.btnStart, dH.tvRemind, R.string.pwd_err);
                                                }
                                            }, 500);
                                            break;

                                    }

                                }

                            }).setNegativeButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    KeyboardUtil.closeKeyboard(exportZJCDialog2);
                                    exportZJCDialog2.dismiss();
                                }
                            }).create();
                    addUpdatePwd2(exportZJCDialog2.getBuilder().viewHolder);
                }

                exportZJCDialog2.show();

            }
            break;
            case R.id.tv_wallet_delete:
                // Delete starts with a confirmation RemindDialog. Its positive button opens the
                // password dialog from showDeleteDialog and then dismisses itself.
                if (deleteRmindDialog2 == null) {
                    deleteRmindDialog2 = DialogFactory.getDialogDelete(mContext)
                            .setPositiveButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDeleteDialog();
                                    deleteRmindDialog2.dismiss();
                                }
                            }).setNegativeButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    KeyboardUtil.closeKeyboard(deleteRmindDialog2);
                                    deleteRmindDialog2.dismiss();
                                }
                            }).create();
                }
                deleteRmindDialog2.show();
                break;
        }
    }

    /**
     * The arguments are the new password and its confirmation. Checks
     * run in order and the first failure wins: new-password rules (mode 0), then confirmation
     * rules (mode 1), then equality, each reported as pwd_not_same2 or the rule's message.
     */
    private boolean isOkPwd(String newPwd, String newPwd2) {
        String error = StringUtils.getErrorPwdMsg(mContext, newPwd, 0);
        if (!StringUtils.isEmpty(error)) {
            StringUtils.setTextDelay(updatePwdDialog2.getBuilder().viewHolder.btnStart,
                    updatePwdDialog2.getBuilder().viewHolder.tvRemind, error);
            // Each failing check also hides the loading dialog that updatePwd2 shows before
            // calling here; on the type 0 path no loading dialog is up, so the call just closes
            // nothing.
            hideLoadingDialog();
            return false;
        }


        error = StringUtils.getErrorPwdMsg(mContext, newPwd2, 1);
        if (!StringUtils.isEmpty(error)) {
            StringUtils.setTextDelay(updatePwdDialog2.getBuilder().viewHolder.btnStart,
                    updatePwdDialog2.getBuilder().viewHolder.tvRemind, error);
            hideLoadingDialog();
            return false;
        }

        // The message is fetched before the comparison and used only if isNotSame reports a
        // difference. For example, "abc123" and "abc124" fail here with pwd_not_same2 after both
        // have passed the rule checks.
        error = getString(R.string.pwd_not_same2);
        if (StringUtils.isNotSame(newPwd, newPwd2)) {
            StringUtils.setTextDelay(updatePwdDialog2.getBuilder().viewHolder.btnStart,
                    updatePwdDialog2.getBuilder().viewHolder.tvRemind, error);
            hideLoadingDialog();
            return false;
        }

        return true;
    }


    /**
     * Changes the password of a type 1 or 2 wallet on a new thread, after closing the keyboard and
     * showing the loading dialog. The current password is verified first by opening the stored
     * key, so a wrong one reports pwd_not_same3 before isOkPwd checks the new pair. When isOkPwd
     * fails, the thread returns and the dialog stays open with its message.
     */
    private void updatePwd2(String pwd, String newPwd, String newPwd2) {
        KeyboardUtil.closeKeyboard(updatePwdDialog2);
        showLoadingDialog(getString(R.string.doing), false);
        new Thread(() -> {

            if (coinType == 1) {
                List<WalletModel> list = WalletUtil.querListByTypeAndAddress(mContext,
                        0, "", address);
                if (list.size() > 0) {
                    String keyStore = list.get(0).getOtherTwo();
                    try {
                        // The private key is exported with the old password and re-encrypted with
                        // newPwd through restorationWalletByPrivateKey. The resulting keystoreinfo
                        // replaces otherTwo and the row is saved, so after the update only the new
                        // keystore text remains in the row.
                        String privateKey = RXAccount.getInstance()
                                .exportPrivateKeyByKeyStore(pwd, keyStore);

                        if (!isOkPwd(newPwd, newPwd2))
                            return;

                        WalletBean wallet = RXAccount.getInstance()
                                .restorationWalletByPrivateKey(privateKey, newPwd);

                        list.get(0).setOtherTwo(wallet.keystoreinfo);
                        WalletUtil.update(mContext, list.get(0));


                        runOnUiThread(() -> {
                            hideLoadingDialog();
                            updatePwdDialog2.dismiss();
                            HPSnackbarUtils.showMsgOk(mContext, R.string.setting_ok, R.drawable.ic_do_ok);
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            StringUtils.setTextDelay(updatePwdDialog2.getBuilder().viewHolder.btnStart,
                                    updatePwdDialog2.getBuilder().viewHolder.tvRemind,
                                    getString(R.string.pwd_not_same3));

                            hideLoadingDialog();
                        });

                    }
                }
            } else if (coinType == 2) {

                try {
                    // Loads credentials with the old password; a wrong one throws into the catch
                    // below and shows pwd_not_same3.
                    Credentials keyStoreCreds = EthUtil.getCredentialsFromPwd(pwd, address);

                    if (!isOkPwd(newPwd, newPwd2))
                        return;

                    // Type 2 writes a new keystore file from the same hex key encrypted with
                    // newPwd, then deletes the old one, so a failed write keeps the old file. Any
                    // exception in this block is reported as pwd_not_same3.
                    String path = EthUtil.getFileName(address);
                    File file = new File(path);
                    EthUtil.generateWalletFile(keyStoreCreds.getEcKeyPair().getPrivateKey().toString(16), newPwd);
                    file.delete();//删除旧钱包

                    runOnUiThread(() -> {
                        hideLoadingDialog();
                        updatePwdDialog2.dismiss();
                        HPSnackbarUtils.showMsgOk(mContext, R.string.setting_ok, R.drawable.ic_do_ok);
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        hideLoadingDialog();
                        StringUtils.setTextDelay(updatePwdDialog2.getBuilder().viewHolder.btnStart,
                                updatePwdDialog2.getBuilder().viewHolder.tvRemind,
                                getString(R.string.pwd_not_same3));
                    });

                }
            }

        }).start();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_wallet_info;
    }

}
