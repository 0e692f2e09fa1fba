/*
 * Runs the send screen for one coin chosen by the "dat0" extra: "0" goes through BitUtil, "2"
 * through EthUtil, "1" through RXAccount and RXTransaction for REX, and "3" through the same for a
 * token given by contract address. initView loads the balance, and initListener wires reactive
 * listeners that keep the remaining balance, the fee estimate and the send button in step with the
 * amount and memo fields. A send tap checks the address, then send() parses the amount into
 * bdcount and runs the per-coin checks, which end in showDialog() asking for the password. The
 * password starts the transfer. Results come back through SendResultSubscriber, the RxBus success
 * messages or the error handlers, which share balance, rexBalance, rexFee, bdcount, aceeptAddress
 * and isSendOk.
 */
package com.solteza.hellopay.trans;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.AppConfig;
import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.hellopay.setting.ContactListActivity;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.BigDemicalUtil;
import com.solteza.util.BitUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.DecimalInputTextWatcher;
import com.solteza.util.EthUtil;
import com.solteza.util.HPSnackbarUtils;
import com.solteza.util.KeyboardUtil;
import com.solteza.util.NumberUtil;
import com.solteza.util.SimpleTextWatcher;
import com.solteza.util.StringUtils;
import com.solteza.wallet.RXAccount;
import com.solteza.wallet.RXTransaction;
import com.facebook.stetho.common.LogUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.qrcode.ScanQRActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valbevan.DialogFactory;
import com.valbevan.DrawableCenterTextView;
import com.valbevan.InputDialog2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.web3j.crypto.WalletUtils;

/**
 * 转账
 */

public class TransActivity extends BaseActivity {

    /**
     * Root layout; initView sets its background to MainActivity.blurBg when that bitmap exists.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_coin_type)
    TextView tvCoinType;
    @BindView(R.id.iv_ercode)
    ImageView ivErcode;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    /**
     * Receiver address; it is typed by hand or filled by the contact picker (request 100) or by a
     * QR scan (request 200).
     */
    @BindView(R.id.tv_accept_address)
    EditText tvAcceptAddress;
    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;
    /**
     * Amount to send; its text drives the remaining-balance display and the send-button state, and
     * on send it becomes bdcount.
     */
    @BindView(R.id.tv_send_num)
    EditText tvSendNum;
    @BindView(R.id.tv_balance_num)
    TextView tvBalanceNum;
    /**
     * Send button; the combined field check in initListener toggles it, and most error texts are
     * shown through it with setTextDelay.
     */
    @BindView(R.id.btn_send)
    DrawableCenterTextView btnSend;
    /**
     * Shows the rexFee estimate as "≈fee REX" for types "1" and "3".
     */
    @BindView(R.id.tv_use_fee)
    TextView tv_use_fee;
    @BindView(R.id.tv_fee_rex)
    TextView tv_fee_rex;
    @BindView(R.id.no_view_use5)
    TextView noViewUse5;
    /**
     * Memo; for types "1" and "3" its byte count sets rexFee, and transRex sends it with the
     * transfer.
     */
    @BindView(R.id.tv_memo)
    EditText tvMemo;
    @BindView(R.id.no_view_use6)
    TextView noViewUse6;
    /**
     * Inline error line under the form, written through StringUtils.setTextDelay.
     */
    @BindView(R.id.tv_err_remind)
    TextView tv_err_remind;

    /**
     * Coin type code. It defaults to "1", but getBundleExtras replaces it from the "dat0" extra;
     * every per-coin branch compares it with "0", "1", "2" or "3", and any other value matches no
     * branch.
     */
    String ttype = "1";
    /**
     * Spendable balance of the chosen coin. It stays 0 until a loader sets it, so until then any
     * non-zero amount counts as over balance and the send button stays disabled.
     */
    BigDecimal balance = new BigDecimal("0");

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trans;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // Type "3" reads the contract address and display name from extras. Every other type looks
        // up its display name in AppConfig.COIN_DW at the index parsed from ttype, e.g. "2" reads
        // index 2.
        ttype = extras.getString("dat0");
        if (ttype.equals("3")) {
            contractAddress = extras.getString("data1");
            showName = extras.getString("data2");
        } else {
            showName = AppConfig.COIN_DW[NumberUtil.getIntByStr(ttype)];
        }
    }

    @Override
    public void initData() {

    }

    /**
     * REX balance of the user's cbh address, loaded only for type "3" by loadRexFeeBalance;
     * sendRex needs it to cover rexFee with at least 0.11 left.
     */
    BigDecimal rexBalance = new BigDecimal("0");

    /**
     * Reads the Bitcoin balance synchronously on the calling thread and shows it. When
     * StringUtils.isHasBtc is false it does nothing and balance stays 0.
     */
    private void loadBtcBalance() {
        if (!StringUtils.isHasBtc()) return;
        balance = new BigDecimal(BitUtil.getBTCDisplayAmount(BitUtil.getBalance(this)));
        tvBalanceNum.setText(balance + getShowName());
    }

    /**
     * Fetches the balance of the address DataUtil.getBlockAddress returns for ttype inside
     * Flowable.create, composed with RxHelper.io_main. The emitter writes balance before onNext
     * shows it, and addDispose ties the subscription to the screen.
     */
    private void loadEthBalance() {
        addDispose(Flowable.create((FlowableOnSubscribe<BigDecimal>) emitter -> {
            // The isCancelled check skips the lookup when the subscription was already disposed.
            if (!emitter.isCancelled()) {
                String address = DataUtil.getBlockAddress(ttype);
                balance = EthUtil.getBalance(address, ttype);
                emitter.onNext(balance);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<BigDecimal>() {
            @Override
            public void onNext(BigDecimal value) {
                super.onNext(value);
                tvBalanceNum.setText(balance + getShowName());
            }
        }));
    }

    /**
     * Same pattern as loadEthBalance, except that the REX balance of the user's cbh address is
     * parsed into balance.
     */
    private void loadRexBalance() {

        addDispose(Flowable.create((FlowableOnSubscribe<BigDecimal>) emitter -> {
            if (!emitter.isCancelled()) {
                balance = new BigDecimal(RXAccount.getInstance().getREXBalance(UserInfoBean.getInstance().getCbhAddress()));
                emitter.onNext(balance);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<BigDecimal>() {
            @Override
            public void onNext(BigDecimal value) {
                super.onNext(value);
                tvBalanceNum.setText(balance + getShowName());
            }
        }));
    }

    /**
     * Loads the same REX balance into rexBalance instead of balance, so a token screen keeps the
     * token balance and the fee balance apart; onNext only passes the value to the base
     * subscriber.
     */
    private void loadRexFeeBalance() {

        addDispose(Flowable.create((FlowableOnSubscribe<BigDecimal>) emitter -> {
            if (!emitter.isCancelled()) {
                rexBalance = new BigDecimal(RXAccount.getInstance().getREXBalance(UserInfoBean.getInstance().getCbhAddress()));
                emitter.onNext(rexBalance);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<BigDecimal>() {
            @Override
            public void onNext(BigDecimal value) {
                super.onNext(value);
            }
        }));
    }

    @Override
    public void initView() {

        // Chooses the balance loader by type; only REX ("1") and token ("3") show the miner-fee
        // label, and the others clear it.
        if (ttype.equals("0")) {
            loadBtcBalance();
            tv_fee_rex.setText("");
        } else if (ttype.equals("2")) {
            loadEthBalance();
            tv_fee_rex.setText("");
        } else if (ttype.equals("1")) {
            loadRexBalance();

            tv_fee_rex.setText(R.string.miner_fee);
        } else if (ttype.equals("3")) {
            loadTokenBalance();
            tv_fee_rex.setText(R.string.miner_fee);
        }

        tvCoinType.setText(showName);
        StringUtils.setTypeface(tvSendNum, "T_Semibold");

        if (MainActivity.blurBg != null) {
            rl_bg.setBackground(new BitmapDrawable(getResources(), MainActivity.blurBg));
        }
        // The button stays disabled until the combined field check in initListener enables it.
        btnSend.setEnabled(false);
    }

    /**
     * Token contract from the "data1" extra, set for type "3" only and passed to the balance
     * lookup and the token transfer.
     */
    private String contractAddress;
    /**
     * Coin display name; it is the balance suffix through getShowName and must match the coin part
     * of a scanned QR code.
     */
    private String showName;

    /**
     * Fetches the token balance for contractAddress and showName as a string and parses it into
     * balance on the subscriber side; on error the previous balance, initially 0, is shown. It
     * then starts loadRexFeeBalance, because token sends check their fee against REX.
     */
    private void loadTokenBalance() {

        addDispose(Flowable.create((FlowableOnSubscribe<String>) emitter -> {
            if (!emitter.isCancelled()) {
                String s = RXAccount.getInstance().getTokenBalance(UserInfoBean.getInstance().getCbhAddress(), contractAddress, showName);
                emitter.onNext(s);
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<String>() {
            @Override
            public void onNext(String tokenBalance) {
                super.onNext(tokenBalance);
                balance = new BigDecimal(tokenBalance);
                tvBalanceNum.setText(balance + getShowName());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvBalanceNum.setText(balance + getShowName());
            }
        }));

        loadRexFeeBalance();
    }

    @Override
    public void initListener() {

        // Debounced 400 ms and filtered to numbers or empty text; switchMap rereads the field so
        // the latest text is used.
        addDispose(RxTextView.textChanges(tvSendNum)
                .debounce(400, TimeUnit.MILLISECONDS)//防抖
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        String s = charSequence.toString().trim();
                        return NumberUtil.isDouble(s) || StringUtils.isEmpty(s);
                    }
                })
                .switchMap(new Function<CharSequence, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(CharSequence charSequence) throws Exception {
                        return Observable.just(String.valueOf(tvSendNum.getText()));
                    }
                })
                .subscribe((Consumer<String>) s -> runOnUiThread(() -> {
                    // An empty field falls back to "0", so clearing the amount shows the full
                    // balance again.
                    double amount = Double.parseDouble(StringUtils.getDataFromEdit(tvSendNum, "0"));
                    // Fiat value built from DataUtil.getFH and BigDemicalUtil.mul(block price,
                    // amount, 6); it is shown only for types "0" and "2" and is cleared for REX
                    // and tokens.
                    String price = DataUtil.getFH() + BigDemicalUtil.getScaleMoneyData("" + BigDemicalUtil.mul(DataUtil.getBlockPrice(ttype), amount, 6));
                    if (!ttype.equals("3") && !ttype.equals("1")) {
                        tvBalanceMoney.setText(getString(R.string.equal, price));
                    } else {
                        tvBalanceMoney.setText("");
                    }

                    // With a balance of 10, an amount of 2.5 leaves 7.5, shown in gray. An amount
                    // of 12 leaves -2, shown in red.
                    BigDecimal left = new BigDecimal(balance.toPlainString()).subtract(new BigDecimal("" + amount));
                    if (left.doubleValue() >= 0)
                        tvBalanceNum.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_color));
                    else
                        tvBalanceNum.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    // When NumberUtil.isInt accepts left, it prints through toBigInteger with no
                    // fraction; otherwise trailing zeros are stripped, e.g. 7.50 prints as 7.5.
                    if (NumberUtil.isInt(left))
                        tvBalanceNum.setText(left.toBigInteger() + getShowName());
                    else
                        tvBalanceNum.setText(left.stripTrailingZeros().toPlainString() + getShowName());

                })));


        // Transfer results posted on RxBus as MessageModel.
        addDispose(RxBus.getInstance().subscribe(MessageModel.class, msg -> {
            try {
                // Type 2000 shows send_ok3 after a 2-second timer, and only if isSendOk is still
                // true, so an error that transEth's onError reports within those 2 seconds
                // suppresses it.
                if (msg.type == 2000) {//成功
                    addDispose(Observable.timer(2, TimeUnit.SECONDS).subscribe(aLong -> {
                        if (!isSendOk) return;
                        // Observable.timer fires on RxJava's computation scheduler, hence
                        // runOnUiThread.
                        runOnUiThread(() -> {
                            hideLoadingDialog();
                            DataUtil.onEvent(mContext, ttype);
                            inputPwdDialog2.dismiss();
                            HPSnackbarUtils.showMsgOkFull(this, R.string.send_ok3, R.drawable.ic_do_ok);
                            AppContext.mHandler.postDelayed(this::finish, 3000);
                        });
                    }));
                } else if (msg.type == 20001) {//成功
                    hideLoadingDialog();
                    DataUtil.onEvent(mContext, ttype);
                    inputPwdDialog2.dismiss();
                    HPSnackbarUtils.showMsgOkFull(this, R.string.send_ok, R.drawable.ic_do_ok);
                    AppContext.mHandler.postDelayed(this::finish, 3000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));

        //两个输入框是否为空
        addDispose(Observable.combineLatest(RxTextView.textChanges(tvAcceptAddress),
                RxTextView.textChanges(tvSendNum), (charSequence, charSequence2) -> {
                    LogUtil.e(String.valueOf(charSequence) + "===" + String.valueOf(charSequence2));
                    return !StringUtils.isEmpty(charSequence) && !StringUtils.isEmpty(charSequence2);
                })
                .subscribe(aBoolean -> {
                    // The button is enabled only when the flag is true and the amount is non-zero
                    // and not above balance. With a balance of 5, an amount of 6 disables it and
                    // shows balanc_no, and an amount of 0 disables it with no message.
                    Double amount = NumberUtil.getDoubleByStr(StringUtils.getDataFromEdit(tvSendNum));
                    LogUtil.e("aBoolean=" + String.valueOf(aBoolean));
                    if (amount.compareTo(balance.doubleValue()) <= 0) {
                        if (amount == 0) {
                            btnSend.setEnabled(false);
                        } else {
                            btnSend.setEnabled(aBoolean);
                        }
                        tv_err_remind.setText("");
                    } else {
                        btnSend.setEnabled(false);
                        if (amount != 0)
                            StringUtils.setTextDelay(tv_err_remind, R.string.balanc_no);
                    }
                }));

        // Type "3" passes 4 as the last DecimalInputTextWatcher argument and every other type
        // passes 8; all pass 15.
        if (ttype.equals("0"))
            tvSendNum.addTextChangedListener(new DecimalInputTextWatcher(tvSendNum, 15, 8));
        else if (ttype.equals("3"))
            tvSendNum.addTextChangedListener(new DecimalInputTextWatcher(tvSendNum, 15, 4));
        else
            tvSendNum.addTextChangedListener(new DecimalInputTextWatcher(tvSendNum, 15, 8));

        // Memo fee estimate for REX and token types only. textChanges emits the empty memo at
        // start, so rexFee and the fee label are set before any memo is typed.
        if (ttype.equals("1") || ttype.equals("3")) {
            addDispose(RxTextView.textChanges(tvMemo)
                    .debounce(400, TimeUnit.MILLISECONDS)//防抖
                    .switchMap(new Function<CharSequence, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(CharSequence charSequence) throws Exception {
                            return Observable.just(String.valueOf(tvMemo.getText()));
                        }
                    })
                    .subscribe((Consumer<String>) s -> runOnUiThread(() -> {

                        // rexFee is BigDemicalUtil.mul applied to the memo's byte count in the
                        // platform default charset (UTF-8 on Android) with 0.0001 and 0.00295, or
                        // 0.003 for tokens, then parsed to a double; sendRex subtracts it from the
                        // REX left.
                        if (ttype.equals("1")) {
                            rexFee = NumberUtil.getDoubleByStr(BigDemicalUtil.mul(s.getBytes().length + "", "0.0001", "0.00295"));

                        } else if (ttype.equals("3")) {
                            rexFee = NumberUtil.getDoubleByStr(BigDemicalUtil.mul(s.getBytes().length + "", "0.0001", "0.003"));
                        }
                        tv_use_fee.setText("≈" + rexFee + " REX");
                    })));
        }

        // Caps the memo through getLimitInput. setText re-enters this watcher, but re-entry finds
        // the text already within the limit and stops; setSelection keeps the cursor at the end.
        tvMemo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String str = editable.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    String result = getLimitInput(str);
                    if (!TextUtils.isEmpty(result) && !result.equals(str)) {
                        tvMemo.setText(result);
                        tvMemo.setSelection(result.length());
                    }
                }
            }
        });
    }

    /**
     * Request codes 100 (contact picker) and 200 (QR scanner) are the ones onActivityResult
     * handles.
     */
    @OnClick({R.id.iv_back, R.id.iv_ercode, R.id.iv_contact, R.id.btn_send})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_contact: {
                Bundle bd = new Bundle();
                bd.putString("dat0", ttype);
                ActivityUtil.startActivityForResult(this, ContactListActivity.class, bd, 100);
            }
            break;
            case R.id.iv_ercode: {
                RxPermissions rxPermissions = new RxPermissions(this);
                // The scanner opens only when both camera and storage permissions are granted; a
                // refusal does nothing.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        ActivityUtil.startActivityForResult(TransActivity.this, ScanQRActivity.class, 200);
                    }
                });
            }
            break;
            case R.id.btn_send:
                // Without a network only net_error shows, and nothing else runs.
                if (!NetworkUtils.isConnected()) {
                    StringUtils.setTextDelay(btnSend, tv_err_remind, R.string.net_error);
                    return;
                }
                aceeptAddress = tvAcceptAddress.getText() + "";
                // Bitcoin: a length check, then the DataUtil.isAddressHf format check, then
                // send().
                if (ttype.equals("0")) {
                    if (!DataUtil.isBtcLength(aceeptAddress)) {
                        StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.error_address_length));
                        return;
                    } else if (!DataUtil.isAddressHf(aceeptAddress, ttype)) {
                        StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.error_address_format));
                        return;
                    }
                    send();
                } else if (ttype.equals("2")) {
                    // Ethereum: 42 characters, the length of a 0x-prefixed 40-digit hex address,
                    // then the format check.
                    if (aceeptAddress.length() != 42) {
                        StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.error_address_length));
                        return;
                    } else if (!DataUtil.isAddressHf(aceeptAddress, ttype)) {
                        StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.error_address_format));
                        return;
                    }
                    send();
                } else if (ttype.equals("1") || ttype.equals("3")) {
                    String err = StringUtils.getErrorRexxAddressMsg(mContext, aceeptAddress);
                    if (!StringUtils.isEmpty(err)) {
                        StringUtils.setTextDelay(btnSend, tv_err_remind, err);
                        return;
                    }
                    addDispose(Flowable.create((FlowableOnSubscribe<Boolean>) emitter -> {
                        if (!emitter.isCancelled()) {
                            boolean s = RXAccount.getInstance().checkValid(aceeptAddress);
                            emitter.onNext(s);
                            emitter.onComplete();
                        }
                    }, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            if (aBoolean) {
                                send();
                            } else {
                                StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.error_address_format));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            StringUtils.setTextDelay(btnSend, tv_err_remind, e.getMessage());
                        }
                    }));
                }
                break;
        }
    }

    /**
     * Checks the amount text and parses it into bdcount, then dispatches by type. sendBtc and
     * sendETH run directly; REX and token first check whether the receiver is activated.
     */
    private void send() {
        String count = tvSendNum.getText() + "";
        if (StringUtils.isEmpty(count)) {
            StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.send_num_err));
            return;
        } else if (count.startsWith(".")) {
            StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.send_num_err));
            return;
        }
        // parseDouble only validates the text; the value kept is the exact BigDecimal of the text.
        try {
            Double.parseDouble(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.send_num_err));
            return;
        }
        bdcount = new BigDecimal(count);

        if (ttype.equals("0")) {
            sendBtc();
        } else if (ttype.equals("2")) {
            sendETH();
        } else if (ttype.equals("1") || ttype.equals("3")) {
            // checkActivated runs off the main thread, and its result decides whether sendRex is
            // reached.
            addDispose(Flowable.create((FlowableOnSubscribe<Boolean>) emitter -> {
                if (!emitter.isCancelled()) {
                    boolean s = RXAccount.getInstance().checkActivated(aceeptAddress);
                    emitter.onNext(s);
                    emitter.onComplete();
                }
            }, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    // Tokens need an activated receiver. A REX send to an inactive receiver goes
                    // on only for amounts above 0.1, e.g. 0.2 passes and 0.1 shows
                    // error_balance_two.
                    if (ttype.equals("3")) {
                        if (!aBoolean) {
                            StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.error_balance_three));
                        } else {
                            sendRex();
                        }

                    } else {
                        if (!aBoolean) {
                            if (bdcount.compareTo(new BigDecimal("0.1")) > 0)
                                sendRex();
                            else {
                                StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.error_balance_two));
                            }
                        } else {
                            sendRex();
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    StringUtils.setTextDelay(btnSend, tv_err_remind, e.getMessage());
                }
            }));

        }
    }

    /**
     * Handles the contact picker (100) and the QR scan (200); both return their text in the "dat0"
     * extra. Results that are not OK, and other request codes, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                aceeptAddress = data.getStringExtra("dat0");
                tvAcceptAddress.setText(aceeptAddress);
                StringUtils.setEnd(tvAcceptAddress);
            } else if (requestCode == 200) {
                String scanned = data.getStringExtra("dat0");
                // QR text splits as address&&amount&&coin, e.g. "A&&1.5&&X" gives address A,
                // amount 1.5 and coin X. The coin must equal showName trimmed and upper-cased.
                String[] parts = scanned.split("&&");
                if (parts.length == 3) {
                    if (!parts[2].equals(showName.trim().toUpperCase())) {
                        StringUtils.setTextDelay(tv_err_remind, R.string.error_address_format);
                        return;
                    }
                    // An amount that is no number is refused like a code for another coin.
                    try {
                        new BigDecimal(StringUtils.isEmpty(parts[1]) ? "0" : parts[1]);
                    } catch (NumberFormatException e) {
                        StringUtils.setTextDelay(tv_err_remind, R.string.error_address_format);
                        return;
                    }
                    aceeptAddress = parts[0];
                    // An address of 39 characters starting with "Rexx" is checked with
                    // RXAccount.checkValid off the main thread before the form is filled; any
                    // other address fills the form at once with no remote check.
                    if (aceeptAddress.startsWith("Rexx") && aceeptAddress.length() == 39) {
                        addDispose(Flowable.create((FlowableOnSubscribe<Boolean>) emitter -> {
                            if (!emitter.isCancelled()) {
                                boolean s1 = RXAccount.getInstance().checkValid(aceeptAddress);
                                emitter.onNext(s1);
                                emitter.onComplete();
                            }
                        }, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                if (aBoolean) {
                                    // An empty amount becomes 0 and leaves the amount field as it
                                    // was; only a positive amount is written there.
                                    if (StringUtils.isEmpty(parts[1])) {
                                        bdcount = new BigDecimal("0");
                                    } else {
                                        bdcount = new BigDecimal(parts[1]);
                                    }
                                    tvAcceptAddress.setText(aceeptAddress);
                                    StringUtils.setEnd(tvAcceptAddress);
                                    if (bdcount.compareTo(new BigDecimal("0")) > 0)
                                        tvSendNum.setText(String.valueOf(bdcount));
                                } else {
                                    StringUtils.setTextDelay(tv_err_remind, R.string.error_address_format);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                StringUtils.setTextDelay(tv_err_remind, R.string.error_address_format);
                            }
                        }));
                    } else {
                        if (StringUtils.isEmpty(parts[1])) {
                            bdcount = new BigDecimal("0");
                        } else {
                            bdcount = new BigDecimal(parts[1]);
                        }
                        tvAcceptAddress.setText(aceeptAddress);
                        StringUtils.setEnd(tvAcceptAddress);
                        if (bdcount.compareTo(new BigDecimal("0")) > 0)
                            tvSendNum.setText("" + bdcount);
                    }
                } else {
                    // Any split count other than 3 is refused as a bad format.
                    StringUtils.setTextDelay(tv_err_remind, R.string.error_address_format);
                }
            }
        }
    }

    /**
     * Receiver address used by every send path; the send tap, the contact picker or a QR scan sets
     * it.
     */
    private String aceeptAddress;
    /**
     * Amount being sent; send() sets it from the amount field, and a QR scan also overwrites it.
     */
    private BigDecimal bdcount = new BigDecimal(0);
    /**
     * Memo-based fee estimate from initListener; it stays 0 for types without the memo listener.
     */
    private double rexFee = 0;

    /**
     * Checks the address with web3j's WalletUtils.isValidAddress and refuses the user's own
     * address, ignoring case. It then needs 0 < amount ≤ balance before it opens the password
     * dialog.
     */
    public void sendETH() {
        if (!WalletUtils.isValidAddress(aceeptAddress)) {
            StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.Invalid_address));
            return;
        }
        if (UserInfoBean.getInstance().getEthAddress().toLowerCase().equals(aceeptAddress.toLowerCase())) {
            StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.not_trans_myself));
            return;
        }
        if (bdcount.doubleValue() > 0) {
            if (bdcount.compareTo(balance) > 0) {
                StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.balanc_no));
                return;
            }
            showDialog();
        } else {
            StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.send_num_err));
        }
    }

    /**
     * Refuses the user's own cbh address by exact match. It then needs 0 < amount ≤ balance and
     * enough REX to pay rexFee with at least 0.11 left.
     */
    public void sendRex() {
        if (("1".equals(ttype) || "3".equals(ttype)) && UserInfoBean.getInstance().getCbhAddress().equals(aceeptAddress)) {
            StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.not_trans_myself));
        } else {
            if (bdcount.doubleValue() > 0) {
                if (bdcount.compareTo(balance) > 0) {
                    StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.balanc_no));
                    return;
                }

                if ("1".equals(ttype)) {
                    // For REX the fee comes out of the same balance. With a balance of 10 and a
                    // rexFee of 0.001, an amount of 9.8 leaves 0.199 and passes, while 9.9 leaves
                    // 0.099 and shows error_balance_one.
                    BigDecimal left = balance.subtract(bdcount).subtract(new BigDecimal("" + rexFee));
                    if (left.doubleValue() < .11) {
                        StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.error_balance_one));
                        return;
                    }
                } else {
                    // For tokens the fee is checked against rexBalance only, since the token
                    // amount was already checked against balance.
                    BigDecimal rexLeft = rexBalance.subtract(new BigDecimal("" + rexFee));
                    if (rexLeft.doubleValue() < .11) {
                        StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.error_balance_four));
                        return;
                    }
                }

                showDialog();
            } else {
                StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.send_num_err));
            }
        }
    }

    /**
     * showDialog builds these once and reuses them. They are package-visible because
     * SendResultSubscriber reads them after a REX or token send.
     */
    InputDialog2.InputDialogBuilder inputDialogBuilder;
    InputDialog2 inputPwdDialog2;

    /**
     * Refuses the user's own Bitcoin address, ignoring case, and any amount not above 0.00001.
     * BitUtil.validateSpend then decides whether the dialog opens, and a false result shows no
     * message here.
     */
    public void sendBtc() {
        if (UserInfoBean.getInstance().getBtcAddress().toLowerCase().equals(aceeptAddress.toLowerCase())) {
            StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.not_trans_myself));
            return;
        }

        if (bdcount.doubleValue() > 0.00001) {
            if (BitUtil.validateSpend(mContext, aceeptAddress, bdcount + "")) showDialog();
        } else {
            StringUtils.setTextDelay(btnSend, tv_err_remind, getString(R.string.error_balance_five));
        }
    }

    /**
     * Creates the password dialog on first use and shows it each time. Confirm checks the password
     * text with getErrorPwdMsg2, then starts the transfer for the type.
     */
    private void showDialog() {
        if (inputPwdDialog2 == null) {
            inputDialogBuilder = DialogFactory.getDialogBuilder(this);
            inputPwdDialog2 = inputDialogBuilder
                    .setNegativeButtonListener(v -> {
                        inputPwdDialog2.dismiss();
                        KeyboardUtil.closeKeyboard(inputPwdDialog2);
                        // The dialog's keyboard closes at once, and the activity's keyboard closes
                        // 100 ms later through CloseKeyboardTask.
                        AppContext.mHandler.postDelayed(new CloseKeyboardTask(this), 100);
                    }).setPositiveButtonListener(v -> {
                        String pwd = StringUtils.getDataFromEdit2(inputDialogBuilder.viewHolder.etDialogContent);
                        String err = StringUtils.getErrorPwdMsg2(mContext, pwd);
                        if (!StringUtils.isEmpty(err)) {
                            StringUtils.setTextDelay(inputDialogBuilder.viewHolder.btnStart, inputDialogBuilder.viewHolder.tvRemind, err);
                            return;
                        }
                        if (ttype.equals("0")) {
                            // Bitcoin checks the password with StringUtils.isTrurBtc and calls
                            // BitUtil.transfer directly, with no loading dialog or result
                            // subscriber in this method.
                            if (StringUtils.isTrurBtc(pwd)) {
                                BitUtil.transfer(mContext, aceeptAddress, bdcount + "", "");
                            } else {
                                StringUtils.setTextDelay(inputDialogBuilder.viewHolder.tvRemind, R.string.pwd_is_err2);
                            }
                        } else if (ttype.equals("2")) {
                            transEth(pwd);
                        } else if (ttype.equals("1") || (ttype.equals("3"))) {
                            transRex(pwd);
                        }
                        // The dialog is not dismissed here; the success handlers in this file and
                        // in SendResultSubscriber dismiss it.
                        KeyboardUtil.closeKeyboard(inputPwdDialog2);
                    }).create();
        }
        inputPwdDialog2.show();
    }

    /**
     * Finds the user's wallet record by cbh address and gets the private key from its keystore and
     * the password through exportPrivateKeyByKeyStore. It then sends REX or the token with the
     * memo text, and the result goes to SendResultSubscriber.
     */
    private void transRex(final String pwd) {
        showLoadingDialog(getString(R.string.transfer), false);
        addDispose(Flowable.create((FlowableOnSubscribe<Boolean>) emitter -> {
            List<WalletModel> wallets = WalletUtil.querListByTypeAndAddress(mContext, 0, "", UserInfoBean.getInstance().getCbhAddress());
            if (wallets.size() > 0) {
                // The first matching record's getOtherTwo value is used as the keystore.
                String keyStore = wallets.get(0).getOtherTwo();
                String privateKey = RXAccount.getInstance().exportPrivateKeyByKeyStore(pwd, keyStore);
                if (!StringUtils.isEmpty(privateKey) && !emitter.isCancelled()) {
                    if (ttype.equals("1")) {
                        RXTransaction.getInstance().transactionREX(privateKey, aceeptAddress, bdcount.toPlainString(), tvMemo.getText() + "");
                    } else {
                        RXTransaction.getInstance().transactionToken(privateKey, aceeptAddress, bdcount.toPlainString(), tvMemo.getText() + "", showName.trim(), contractAddress);
                    }
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new SendResultSubscriber(this)));
    }

    /**
     * transEth's onError clears it and the RxBus 2000 handler checks it, so a failed ETH send
     * shows no delayed success.
     */
    boolean isSendOk = true;

    private void transEth(final String password) {
        showLoadingDialog(getString(R.string.transfer), false);
        // Reset before each ETH send so that an earlier failure does not block the next success.
        isSendOk = true;
        addDispose(Flowable.create((FlowableOnSubscribe<Boolean>) emitter -> {
            if (!emitter.isCancelled()) {
                // onNext adds nothing here: the RxBus 2000 handler shows ETH success, and this
                // subscriber handles only errors.
                EthUtil.sendTrans(password, UserInfoBean.getInstance().getEthAddress(), aceeptAddress, bdcount + "", ttype, "");
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isSendOk = false;
                hideLoadingDialog();
                LogUtil.e(e.toString());
                // Only the message "Invalid password provided" maps to pwd_err; anything else
                // shows net_error.
                StringUtils.setTextDelay(inputDialogBuilder.viewHolder.tvRemind, ("Invalid password provided".equals(e.getMessage())) ? getString(R.string.pwd_err) : getString(R.string.net_error));
            }
        }));

    }

    /**
     * Suffix for amounts: it adds a leading space unless showName already contains one, e.g. "ABC"
     * gives " ABC", so 7.5 prints as "7.5 ABC".
     */
    private String getShowName() {
        if (showName.contains(" ")) {
            return showName;
        }
        return " " + showName;
    }

    /**
     * Caps text at a weight of 100. A character whose UTF-8 encoding takes 3 bytes counts 2 and
     * any other counts 1, and the text is cut before the character that takes the total past 100.
     * For example, 101 ASCII characters keep 100, and 51 three-byte characters keep 50 because the
     * 51st brings the total to 102.
     */
    private String getLimitInput(String info) {
        int length = info.length();
        int index = 0;
        for (int i = 0; i < length; i++) {
            String str = info.substring(i, i + 1);
            try {
                if (str.getBytes("utf-8").length == 3) {
                    index += 2;
                } else {
                    index += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (index > 100) {
                return info.substring(0, i);
            }
        }
        return info;
    }
}
