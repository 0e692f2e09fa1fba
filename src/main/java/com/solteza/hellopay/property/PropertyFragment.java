/*
 * Drives a wallet screen for three coins indexed 0 to 2, where selectPos picks the coin whose
 * amount and fiat value are shown and whose address the receive dialog, send and record actions
 * use. Balances are read in getBalance inside a Flowable and written straight into the per-coin
 * arrays. Fiat values are price times amount at scale 6, and refreshPrice fills the static
 * CoinPrice rates and the isOpen flag that hides coin 1's fiat value when false. The receive
 * dialog is built once in initView, and its QR code and fiat line are rebuilt from a debounced
 * text stream set up in initListener. initListener reads acceptViewHolder, which initView creates,
 * so initView must run first.
 */
package com.solteza.hellopay.property;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.AppConfig;
import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.base.BaseFragment;
import com.solteza.hellopay.bean.CoinPrice;
import com.solteza.hellopay.bean.CoinPriceBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.login.CreateCBHWalletActivity;
import com.solteza.hellopay.trans.TransActivity;
import com.solteza.http.HttpMethods;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.BigDemicalUtil;
import com.solteza.util.BitUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.DecimalInputTextWatcher;
import com.solteza.util.DialogUtil;
import com.solteza.util.EncodingHandler;
import com.solteza.util.EthUtil;
import com.solteza.util.FastBlurUtility;
import com.solteza.util.HPSnackbarUtils;
import com.solteza.util.KeyboardUtil;
import com.solteza.util.NumberUtil;
import com.solteza.util.SoftKeyBoardListener;
import com.solteza.util.StringUtils;
import com.solteza.util.SwipeRefreshUtil;
import com.solteza.util.ToastUtils;
import com.solteza.wallet.RXAccount;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.valbevan.DrawableCenterTextView;
import com.valbevan.LlkjToolBar;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class PropertyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.layout_toolbar)
    LlkjToolBar tvTitle;
    @BindView(R.id.iv_icon_big)
    ImageView ivIconBig;
    @BindView(R.id.iv_eth)
    ImageView ivEth;
    @BindView(R.id.iv_cch)
    ImageView ivCch;
    @BindView(R.id.iv_eos)
    ImageView ivEos;
    @BindView(R.id.iv_eth_point)
    ImageView ivEthPoint;
    @BindView(R.id.iv_cch_point)
    ImageView ivCchPoint;
    @BindView(R.id.iv_eos_point)
    ImageView ivEosPoint;
    @BindView(R.id.btn_record)
    DrawableCenterTextView btnRecord;
    @BindView(R.id.btn_accept)
    DrawableCenterTextView btnAccept;
    @BindView(R.id.btn_send)
    DrawableCenterTextView btnSend;
    @BindView(R.id.iv_btc_point)
    ImageView ivBtcPoint;
    @BindView(R.id.iv_btc)
    ImageView ivBtc;
    @BindView(R.id.iv_bch)
    ImageView ivBch;
    @BindView(R.id.iv_bch_point)
    ImageView ivBchPoint;
    @BindView(R.id.tv_balance_num)
    TextView tv_balance_num;
    @BindView(R.id.tv_balance_money)
    TextView tv_balance_money;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Indexed by coin index 0 to 2 and filled in initView; only three coins take part, so ivEos
     * and ivBch are not placed in these arrays.
     */
    private ImageView[] ivs = new ImageView[3];
    private ImageView[] ivsPoint = new ImageView[3];
    /**
     * Icon resource arrays indexed by coin index; setSelctPos reads indexes 0 to 2 from them, so
     * each needs at least three entries.
     */
    private int[] bigResId = DataUtil.getCoinTypeBigIcon();
    private int[] coinGray = DataUtil.getCoinTypeIconGray();
    private int[] coinColor = DataUtil.getCoinTypeIcon();
    /**
     * The dialog, its view and its holder are created once in initView and reused on every
     * btn_accept tap.
     */
    private Dialog acceptDialog;
    ViewHolder acceptViewHolder;
    private View acceptView;
    /**
     * Set to true when a balance fetch succeeds, so setSelctPos redraws cached values instead of
     * fetching again; getCCHBalance resets the entry for coin 1 to force a reload.
     */
    private boolean[] isGeted = new boolean[3];
    int selectPos; // BTC 0, CCH 1, ETH 2
    /**
     * Both arrays start at zero in initView; each balanceMoney entry is the matching balanceNum
     * entry times that coin's price from DataUtil.getBlockPrice.
     */
    BigDecimal[] balanceNum = new BigDecimal[3];
    BigDecimal[] balanceMoney = new BigDecimal[3];
    /**
     * Latest QR bitmap; it is overwritten on each regeneration, and onDestroy recycles whichever
     * one is current.
     */
    Bitmap erCodeMap;

    public static PropertyFragment newInstance() {

        Bundle args = new Bundle();

        PropertyFragment fragment = new PropertyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_property;
    }

    @Override
    public void initView() {
        // The left toolbar button gets its action in initListener.
        tvTitle.setToolBar(getString(R.string.hello_pay_wallet), true, "", R.drawable.ic_more_start, false, "", -1);
        // The order here fixes the coin index of each icon: 0 for BTC, 1 for CCH, 2 for ETH.
        ivs[0] = ivBtc;
        ivs[1] = ivCch;
        ivs[2] = ivEth;
        ivsPoint[0] = ivBtcPoint;
        ivsPoint[1] = ivCchPoint;
        ivsPoint[2] = ivEthPoint;
        // Zero-filled so the compareTo calls in setMoneAndBalance find no null before the first
        // fetch finishes.
        for (int i = 0; i < 3; i++) {
            balanceNum[i] = new BigDecimal("0");
            balanceMoney[i] = new BigDecimal("0");
        }
        // Starts on coin 1. Because isGeted[1] is still false, setSelctPos starts a balance fetch
        // right away.
        selectPos = 1;
        setSelctPos();
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Pull to refresh reloads balance and price for the coin that is currently selected;
        // onClick ignores taps while this refresh is running.
        swipe_refresh_layout.setOnRefreshListener(() -> {
            getBalance(selectPos);
            refreshPrice(selectPos);
        });
        // Inflated with no parent because the view becomes the content of a dialog rather than of
        // this fragment's layout.
        acceptView = LayoutInflater.from(mContext).inflate(R.layout.dialog_accept, null);
        acceptViewHolder = new ViewHolder(acceptView);
        acceptDialog = DialogUtil.getDialg(mContext, acceptView, true, true);
        acceptViewHolder.dialogBack.setOnClickListener(this);
        acceptViewHolder.tvAddress.setOnClickListener(this);
        // Copies the address when a finger lifts inside the right-hand drawable of tvAddress;
        // every other touch falls through or is consumed here.
        acceptViewHolder.tvAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Index 2 of getCompoundDrawables is the right drawable; without one there is no
                // copy area, so the touch is left to the view.
                if (acceptViewHolder.tvAddress.getCompoundDrawables()[2] == null) {
                    return false;
                }

                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // 点击右侧图标时复制地址
                if (event.getX() > acceptViewHolder.tvAddress.getWidth()
                        - acceptViewHolder.tvAddress
                        .getCompoundDrawables()[2].getBounds().width()) {
                    // Coins without an address copy nothing, but the tap is still consumed.
                    if (!StringUtils.isEmpty(DataUtil.getBlockAddress(String.valueOf(selectPos)))) {
                        if (acceptDialog != null) {
                            // The keyboard is closed first; the keyBoardShow callback registered
                            // in initListener dismisses any snackbar that is showing.
                            KeyboardUtil.closeKeyboard(acceptDialog);
                        }
                        StringUtils.copyString(DataUtil.getBlockAddress(String.valueOf(selectPos)));
                        HPSnackbarUtils.showMsgOk(getActivity(), R.string.copy_ok, R.drawable.ic_copy_ok, acceptView);
                    }
                    return true;
                }
                return true;
            }
        });
        StringUtils.setTypeface(acceptViewHolder.tvAcceptNum, "T_Semibold");
        // Loads prices for coin 1, matching the initial selectPos.
        refreshPrice(1);

        // Only warns here; getBalance has its own offline branch with per-coin messages.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The cast assumes this fragment is hosted by MainActivity.
        tvTitle.setLeftButtonOnClickLinster(view -> ((MainActivity) getActivity()).openD());
        // textChanges emits the current text on subscription and on each edit. debounce waits 400
        // ms of quiet, then the filter passes numeric or empty text, and switchMap re-reads the
        // field. debounce delivers on RxJava's computation scheduler, which is why the UI work
        // below goes through runOnUiThread.
        addDispose(RxTextView.textChanges(acceptViewHolder.tvAcceptNum).debounce(400, TimeUnit.MILLISECONDS)
                .filter(new io.reactivex.functions.Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        String code = charSequence.toString().trim();
                        // Empty text passes so that clearing the amount still rebuilds the QR code
                        // and the fiat line.
                        return NumberUtil.isDouble(code) || StringUtils.isEmpty(code);
                    }
                })
                .switchMap(new io.reactivex.functions.Function<CharSequence, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(CharSequence charSequence) throws Exception {
                        // Emits the field's text at this moment instead of the debounced value.
                        return Observable.just(String.valueOf(acceptViewHolder.tvAcceptNum.getText()));
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rebuilds the QR payload from the typed amount and the selected
                                // coin index, replacing erCodeMap.
                                erCodeMap = EncodingHandler.generateQR(mContext, DataUtil.getErCodeData(acceptViewHolder.tvAcceptNum.getText()+"",
                                        String.valueOf(selectPos)));
                                acceptViewHolder.ivErcode.setImageBitmap(erCodeMap);
                                // Fiat value is the price times the typed amount at scale 6,
                                // formatted and prefixed with the currency symbol, with "0" passed
                                // as the default text. For example, a price of 2.5 and an amount
                                // of 4 give 10 before formatting.
                                String money = DataUtil.getFH()+BigDemicalUtil.getScaleMoneyData(BigDemicalUtil.mul(DataUtil.getBlockPrice(String.valueOf(selectPos)), Double.parseDouble(StringUtils.getDataFromEdit(acceptViewHolder.tvAcceptNum, "0")), 6)+"");
                                // Coin 1 shows a fiat amount only while CoinPrice.isOpen is true;
                                // the same rule repeats in getBalance, onClick and
                                // setBalanceMoney.
                                if(selectPos == 1) {
                                    if (CoinPrice.isOpen) {
                                        acceptViewHolder.tvAcceptMoney.setText(getString(R.string.equal, money));
                                    } else {
                                        acceptViewHolder.tvAcceptMoney.setText("");
                                    }
                                } else {
                                    acceptViewHolder.tvAcceptMoney.setText(getString(R.string.equal, money));
                                }
                            }
                        });
                    }
                }));
        acceptViewHolder.tvAcceptNum.addTextChangedListener(new DecimalInputTextWatcher(acceptViewHolder.tvAcceptNum, 15, 8));
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                SnackbarUtils.dismiss();
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    /**
     * 切换选中的币种
     */
    public void setSelctPos() {
        // The selected coin gets its coloured icon and a visible dot, and the others get grey
        // icons. INVISIBLE keeps the dots' space in the layout. For example, with selectPos 2,
        // ivs[2] uses coinColor[2] and ivs[0] and ivs[1] use grey.
        for (int i = 0; i < ivs.length; i++) {
            if(i == selectPos){
                ivs[i].setImageResource(coinColor[i]);
            } else {
                ivs[i].setImageResource(coinGray[i]);
            }
            ivsPoint[i].setVisibility(i==selectPos?View.VISIBLE:View.INVISIBLE);
        }
        ivIconBig.setImageResource(bigResId[selectPos]);
        // Fetches only the first time a coin is shown, or after isGeted was reset; otherwise it
        // redraws from the cached arrays.
        if (!isGeted[selectPos]) {
            getBalance(selectPos);
        } else {
            setMoneAndBalance(2);
        }
    }

    /**
     * 更新法币金额
     *
     * @param result
     */
    public void setBalanceMoney(String result) {
        // result is a coin index held as a string. Each switch case applies the same
        // price-times-amount formula with the matching price key, and the labels are redrawn (fiat
        // part only) when that coin is the one selected.
        int index = NumberUtil.getIntByStr(result);
        if(balanceNum[index] == null) {
            return;
        }
        switch (result) {
            case "0":
                balanceMoney[index] = new BigDecimal(BigDemicalUtil.mul(DataUtil.getBlockPrice("0"), balanceNum[index].doubleValue(),6));
                break;
            case "1":
                balanceMoney[index] = new BigDecimal(BigDemicalUtil.mul(DataUtil.getBlockPrice("1"), balanceNum[index].doubleValue(), 6));
                break;
            case "2":
                balanceMoney[index] = new BigDecimal(BigDemicalUtil.mul(DataUtil.getBlockPrice("2"), balanceNum[index].doubleValue(), 6));
                break;
        }
        if(selectPos == index) {
            setMoneAndBalance(1);
        }
    }

    /**
     * 刷新余额
     */
    public void getBalance(int coinType) {
        // 加载是显示数据为0
        tv_balance_num.setText("0"+AppConfig.COIN_DW[coinType]);
        // Shows zero placeholders while the fetch runs, with coin 1's fiat line blank when its
        // prices are closed.
        if (selectPos == 1) {
            if (CoinPrice.isOpen) {
                tv_balance_money.setText(String.format("%s %s", DataUtil.getFH(), "0"));
            } else {
                tv_balance_money.setText("");
            }
        } else {
            tv_balance_money.setText(String.format("%s %s", DataUtil.getFH(), "0"));
        }
        // Offline, it shows a coin-specific message, stops the spinner and the loading dialog, and
        // returns without fetching. isGeted stays false, so the next selection tries again.
        if (!NetworkUtils.isConnected()) {
            if(coinType == 1){
                ToastUtils.showShort(R.string.error_cch_get_balance);
            } else if(coinType == 2){
                ToastUtils.showShort(R.string.error_eth_get_balance);
            } else if(coinType == 0) {
                ToastUtils.showShort(R.string.error_btc_get_balance);
            }
            SwipeRefreshUtil.stop(swipe_refresh_layout);
            hideLoadingDialog();
            return;
        }
        // The lambda writes balanceNum and balanceMoney for coinType directly. The emitted value
        // is only a signal to redraw, and onNext reads the arrays again.
        addDispose(Flowable.create((FlowableEmitter<BigDecimal> e) -> {
                    BigDecimal data = new BigDecimal("0");
                    switch (String.valueOf(coinType)) {
                        case "0":
                            if (StringUtils.isHasBtc()) {
                                // For BTC, when a BTC wallet exists, BitUtil.refreshTx is posted
                                // 100 ms later on the app handler. The balance itself is read
                                // right away from BitUtil.getBalance.
                                AppContext.mHandler.postDelayed(() -> BitUtil.refreshTx(mContext, false, false, false),100);
                            }
                            balanceNum[coinType] = new BigDecimal(BitUtil.getBTCDisplayAmount(BitUtil.getBalance(mContext)));
                            balanceMoney[coinType] = new BigDecimal(BigDemicalUtil.mul(DataUtil.getBlockPrice("0"),
                                    balanceNum[coinType].doubleValue(), 6));
                            break;
                        case "1":
                            // Coin 1's amount comes from RXAccount for the user's CBH address, and
                            // coin 2's from EthUtil for the ETH address.
                            balanceNum[coinType] = new BigDecimal(RXAccount.getInstance().getREXBalance(UserInfoBean.getInstance().getCbhAddress()));
                            balanceMoney[coinType] = new BigDecimal(BigDemicalUtil.mul(DataUtil.getBlockPrice("1"),
                                    balanceNum[coinType].doubleValue(), 6));
                            break;
                        case "2":
                            balanceNum[coinType] = EthUtil.getBalance(UserInfoBean.getInstance().getEthAddress(), "2");
                            balanceMoney[coinType] = new BigDecimal(BigDemicalUtil.mul(DataUtil.getBlockPrice("2"), balanceNum[coinType].doubleValue(), 6));
                            break;
                    }
                    // Emits only if the subscriber is still attached; one item followed by
                    // completion keeps BackpressureStrategy.ERROR from ever tripping.
                    if (!e.isCancelled()) {
                        e.onNext(data);
                        e.onComplete();
                    }
                }
                , BackpressureStrategy.ERROR)
                .compose(RxHelper.io_main())
                .subscribeWith(new BaseSubscriber2<BigDecimal>() {
                              @Override
                              public void onNext(BigDecimal bigDecimal) {
                                  super.onNext(bigDecimal);
                                  // Marks the balance as loaded and redraws both labels from the
                                  // arrays filled by the lambda.
                                  isGeted[selectPos] = true;
                                  setMoneAndBalance(2);
                                  SwipeRefreshUtil.stop(swipe_refresh_layout);
                                  hideLoadingDialog();
                              }

                              @Override
                              public void onError(Throwable e) {
                                  // Tells the user that the fetch failed.
                                  super.onError(e);
                                  // The spinner and the loading dialog are stopped on failure too,
                                  // and isGeted is left unchanged, so the balance is fetched again
                                  // the next time the coin is selected.
                                  SwipeRefreshUtil.stop(swipe_refresh_layout);
                                  hideLoadingDialog();
                              }
                          }
                ));
    }

    /**
     * Switches to coin 1 and clears its cached flag, so setSelctPos always fetches a new balance.
     */
    public void getCCHBalance() {
        selectPos = 1;
        isGeted[selectPos] = false;
        setSelctPos();
    }

    /**
     * Taps are ignored while a pull-to-refresh runs. Actions that need an address return early
     * when the selected coin has none. A coin icon whose coin has no address opens
     * CreateCBHWalletActivity with that coin index instead of selecting it.
     */
    @OnClick({R.id.btn_record, R.id.btn_accept, R.id.btn_send, R.id.iv_icon_big,
            R.id.iv_btc, R.id.iv_cch, R.id.iv_eth})
    @Override
    public void onClick(View v) {
        if (swipe_refresh_layout.isRefreshing()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_icon_big:
                // The big icon does nothing beyond this address check.
                if (StringUtils.isEmpty(DataUtil.getBlockAddress(String.valueOf(selectPos)))) {
                    return;
                }
                break;
            case R.id.btn_accept:
                if (StringUtils.isEmpty(DataUtil.getBlockAddress(String.valueOf(selectPos)))) {
                    return;
                }
                // Resets the dialog to the selected coin: its address, a QR code for amount "0",
                // its unit and a zero fiat line.
                acceptViewHolder.tvAddress.setText(DataUtil.getBlockAddress(String.valueOf(selectPos)));
                erCodeMap = EncodingHandler.generateQR(mContext, DataUtil.getErCodeData("0", String.valueOf(selectPos)));
                acceptViewHolder.ivErcode.setImageBitmap(erCodeMap);
                acceptViewHolder.tvCoinType.setText(AppConfig.COIN_DW[selectPos]);
                if (selectPos == 1) {
                    if(CoinPrice.isOpen) {
                        acceptViewHolder.tvAcceptMoney.setText(getString(R.string.equal, DataUtil.getFH()+"0.00"));
                    } else {
                        acceptViewHolder.tvAcceptMoney.setText("");
                    }

                } else {
                    acceptViewHolder.tvAcceptMoney.setText(getString(R.string.equal, DataUtil.getFH()+"0.00"));
                }
                // Clearing the field also feeds the debounced text stream, which rebuilds the QR
                // code about 400 ms later with the empty amount.
                acceptViewHolder.tvAcceptNum.setText("");
                // The background is blurred before show.
                FastBlurUtility.set(acceptDialog, getActivity());
                acceptDialog.show();
                break;

            case R.id.btn_send:
                if (StringUtils.isEmpty(DataUtil.getBlockAddress(String.valueOf(selectPos)))) {
                    return;
                }
                // The blurred background is stored in the static MainActivity.blurBg before
                // TransActivity starts with the coin index as its extra.
                MainActivity.blurBg = FastBlurUtility.getBlurBackgroundDrawer(getActivity());
                ActivityUtil.startActivity(mContext, TransActivity.class, String.valueOf(selectPos));
                break;

            case R.id.btn_record:
                if (StringUtils.isEmpty(DataUtil.getBlockAddress(String.valueOf(selectPos)))) {
                    return;
                }
                // BTC opens its own record list; coins 1 and 2 share TrendRecordListActivity.
                if(selectPos == 0) {
                    ActivityUtil.startActivity(mContext, BtcTrendRecordListActivity.class, String.valueOf(selectPos));
                    getActivity().overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.trans);
                } else  if (selectPos == 2
                        || selectPos == 1) {
                    ActivityUtil.startActivity(mContext, TrendRecordListActivity.class, String.valueOf(selectPos));
                    getActivity().overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.trans);
                }
                break;
            case R.id.iv_btc:
                if (StringUtils.isEmpty(DataUtil.getBlockAddress("0"))) {
                    ActivityUtil.startActivity(mContext, CreateCBHWalletActivity.class, "0");
                    return;
                }
                // selectPos is set before refreshPrice so that its onNext sees selectPos == type
                // and redraws the fiat value; setSelctPos then updates icons and the balance.
                selectPos = 0;
                refreshPrice(0);
                setSelctPos();
                break;
            case R.id.iv_cch:
                if (StringUtils.isEmpty(DataUtil.getBlockAddress("1"))) {
                    ActivityUtil.startActivity(mContext, CreateCBHWalletActivity.class, "1");
                    return;
                }
                selectPos = 1;
                refreshPrice(1);
                setSelctPos();
                break;
            case R.id.iv_eth:
                if (StringUtils.isEmpty(DataUtil.getBlockAddress("2"))) {
                    ActivityUtil.startActivity(mContext, CreateCBHWalletActivity.class, "2");
                    return;
                }
                selectPos = 2;
                refreshPrice(2);
                setSelctPos();
                break;
            // dialog_back is not in @OnClick; it reaches here through the listener set in
            // initView.
            case R.id.dialog_back:
                if (StringUtils.isEmpty(DataUtil.getBlockAddress(String.valueOf(selectPos)))) {
                    return;
                }
                KeyboardUtil.closeKeyboard(acceptDialog);
                acceptDialog.dismiss();
                break;
        }
    }

    /**
     * 刷新余额
     */
    public void refreshMoney() {
        // Recomputes the fiat value of every coin from the current prices, but redraws only the
        // selected coin. refreshPrice calls it after storing new rates.
        for (int i = 0; i < balanceMoney.length; i++) {
            balanceMoney[i] = new BigDecimal(BigDemicalUtil.mul(DataUtil.getBlockPrice(String.valueOf(i)), balanceNum[i].doubleValue(), 6));
            if(selectPos == i){
                setMoneAndBalance(2);
            }
        }
    }


    /**
     * @param part 0更新余额，1更新法币，2更新全部
     */
    private void setMoneAndBalance(int part) {
        // Returns quietly when the balance labels are null, so a late callback does not touch
        // missing views.
        if(tv_balance_num == null || tv_balance_money == null) {
            return;
        }
        switch (part) {
            case 0:
                // Zero or negative amounts show as "0" plus the coin unit; positive amounts go
                // through getShowNumberCoin2.
                if (balanceNum[selectPos].compareTo(new BigDecimal("0")) > 0) {
                    tv_balance_num.setText(BigDemicalUtil.getShowNumberCoin2(balanceNum[selectPos], AppConfig.COIN_DW[selectPos]));
                } else {
                    tv_balance_num.setText(String.format("%s%s", "0", AppConfig.COIN_DW[selectPos]));
                }
                break;
            case 1:
                setBalanceMoney();
                break;
            case 2:
                if (balanceNum[selectPos].compareTo(new BigDecimal("0")) > 0) {
                    tv_balance_num.setText(BigDemicalUtil.getShowNumberCoin2(balanceNum[selectPos], AppConfig.COIN_DW[selectPos]));
                } else {
                    tv_balance_num.setText(String.format("%s%s", "0", AppConfig.COIN_DW[selectPos]));
                }
                setBalanceMoney();
                break;
        }
    }

    private void setBalanceMoney() {
        // Coin 1's fiat value is blanked when CoinPrice.isOpen is false; other coins always show
        // it.
        if (selectPos == 1) {
            if (CoinPrice.isOpen) {
                tv_balance_money.setText(BigDemicalUtil.getShowNumberMoney(balanceMoney[selectPos], DataUtil.getFH()));
            } else {
                tv_balance_money.setText("");
            }
        } else {
            tv_balance_money.setText(BigDemicalUtil.getShowNumberMoney(balanceMoney[selectPos], DataUtil.getFH()));
        }
    }

    @Override
    public boolean isKeyboardEnable() {
        return false;
    }

    @Override
    public void onDestroy() {
        // The last QR bitmap is recycled before the base class tears down.
        EncodingHandler.recycle(erCodeMap);
        super.onDestroy();
    }

    /**
     * Reloads the BTC amount from BitUtil. The fiat value is recomputed and drawn only when BTC is
     * selected; otherwise balanceMoney[0] keeps its old value until refreshMoney or a new fetch.
     */
    public void setBtcData() {
        balanceNum[0] = new BigDecimal(BitUtil.getBTCDisplayAmount(BitUtil.getBalance(mContext)));
        if(selectPos == 0){
            balanceMoney[selectPos] = new BigDecimal(BigDemicalUtil.mul(DataUtil.getBlockPrice("0"), balanceNum[selectPos].doubleValue(), 6));
            setMoneAndBalance(2);
        }
    }

    /**
     * Zeros the BTC amount and, if BTC was shown, moves the selection to coin 1, which fetches or
     * redraws its cached values.
     */
    public void clearBtcData() {
        balanceNum[0] = new BigDecimal(0);
        if(selectPos == 0){
            selectPos = 1;
            setSelctPos();
        }
    }

    /**
     * Holds the receive dialog's views. The fields are public and assigned by
     * PropertyFragment$ViewHolder_ViewBinding when the constructor calls ButterKnife.bind.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_address)
        public TextView tvAddress;

        @BindView(R.id.iv_ercode)
        public ImageView ivErcode;

        @BindView(R.id.dialog_back)
        public ImageView dialogBack;

        @BindView(R.id.dialog_title)
        public TextView dialogTitle;

        @BindView(R.id.tv_coin_type)
        public TextView tvCoinType;

        @BindView(R.id.tv_accept_num)
        public EditText tvAcceptNum;

        @BindView(R.id.tv_accept_money)
        public TextView tvAcceptMoney;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Requests rates for the coin's symbol and sets the static isOpen flag. Each rate is stored in
     * the CoinPrice field for that coin and fiat code (USD, CNY, JPY or KRW), and other codes are
     * skipped. On error nothing changes, so the earlier prices stay in use.
     */
    private void refreshPrice(int type) {
        addDispose(HttpMethods.getInstance().getHttpService()
                .priceRate(getSymbol(type))
                .compose(RxHelper.io_main())
                .subscribeWith(new BaseSubscriber2<CoinPriceBean>() {
                    @Override
                    public void onNext(CoinPriceBean bean) {
                        CoinPrice.isOpen = bean.isOpen == 1;
                        bean.data.forEach(datum -> {
                            switch (type) {
                                case 0: //btc
                                    switch (datum.legalSymbol) {
                                        case "USD":
                                            CoinPrice.BTC_US_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                        case "CNY":
                                            CoinPrice.BTC_CN_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                        case "JPY":
                                            CoinPrice.BTC_JP_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                        case "KRW":
                                            CoinPrice.BTC_KR_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                    }
                                    break;
                                case 1: //rex
                                    switch (datum.legalSymbol) {
                                        case "USD":
                                            CoinPrice.REX_US_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                        case "CNY":
                                            CoinPrice.REX_CN_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                        case "JPY":
                                            CoinPrice.REX_JP_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                        case "KRW":
                                            CoinPrice.REX_KR_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                    }
                                    break;
                                case 2: //eth
                                    switch (datum.legalSymbol) {
                                        case "USD":
                                            CoinPrice.ETH_US_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                        case "CNY":
                                            CoinPrice.ETH_CN_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                        case "JPY":
                                            CoinPrice.ETH_JP_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                        case "KRW":
                                            CoinPrice.ETH_KR_PRICE = NumberUtil.getDoubleByStr(datum.rate);
                                            break;
                                    }
                                    break;
                            }
                        });
                        // Redraws only if the requested coin is still selected, since the user may
                        // switch coins before the response arrives.
                        if (selectPos == type) {
                            refreshMoney();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * Maps coin index to the request symbol; coin 1 is sent as "REX", and any index outside 0 to 2
     * falls back to "BTC".
     */
    private String getSymbol(int type) {
        String symbol = "BTC";
        switch (type) {
            case 0:
                symbol = "BTC";
                break;
            case 1:
                symbol = "REX";
                break;
            case 2:
                symbol = "ETH";
                break;
        }
        return symbol;
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }
}
