package com.solteza.hellopay;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.solteza.hellopay.application.ApplicationFragment;
import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.base.BaseFragment;
import com.solteza.hellopay.bean.NoticeBean;
import com.solteza.hellopay.bean.OptionBean;
import com.solteza.hellopay.marker.MarkerFragment;
import com.solteza.hellopay.marker.NoticeFragment;
import com.solteza.hellopay.property.PropertyFragment;
import com.solteza.hellopay.setting.AboutUsActivity;
import com.solteza.hellopay.setting.ContactListActivity;
import com.solteza.hellopay.setting.LanguageMoneyActivity;
import com.solteza.hellopay.setting.NodeManagerActivity;
import com.solteza.hellopay.setting.PinUpdateActivity;
import com.solteza.hellopay.setting.TokenSettingActivity;
import com.solteza.hellopay.setting.WalletManagerActivity;
import com.solteza.hellopay.token.TokenListFragment;
import com.solteza.http.HttpMethods;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.AppManager;
import com.solteza.util.BitUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.EncodingHandler;
import com.solteza.util.NumberUtil;
import com.solteza.util.StringUtils;
import com.solteza.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.stetho.common.LogUtil;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.samourai.wallet.payload.PayloadUtil;
import com.samourai.wallet.service.BackgroundManager;
import com.samourai.wallet.service.WebSocketService;
import com.samourai.wallet.util.AppUtil;
import com.samourai.wallet.util.TimeOutUtil;
import com.umeng.analytics.MobclickAgent;
import com.valbevan.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Main screen: five tabs in a NoScrollViewPager driven by the bottom bar, plus a start-side drawer
 * with a settings list. When a BTC wallet restores, it also registers wallet broadcast receivers
 * and starts WebSocketService.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationViewEx mBottomNavigationBar;
    @BindView(R.id.fl_container)
    NoScrollViewPager mFlContainer;
    @BindView(R.id.nav_view)
    NavigationView nav_view;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;


    /**
     * Tab indices double as pager positions and as slots in fragments, so all three must stay in
     * the same order as the bottom-bar items.
     */
    private static int TAB_ONE = 0;
    private static int TAB_TWO = 1;
    private static int TAB_THREE = 2;
    private static int TAB_FOUR = 3;
    private static int TAB_FIVE = 4;

    /**
     * One slot per tab, filled lazily by MainPagerAdapter.getItem; the length must match
     * getCount().
     */
    private BaseFragment[] fragments = new BaseFragment[5];

    /**
     * 双击退出主界面 时间间隔
     */
    private long exitTime = 0;
    /**
     * Window in milliseconds for the second back press: a second press within 2000 ms exits.
     */
    public static long time = 2000l;  //两次按击返回按钮的间隔
    public static Bitmap blurBg;

    private List<OptionBean> datas;

    private BaseQuickAdapter<OptionBean, BaseViewHolder> startAdapter;
    /**
     * Gates register/unRegister pairing and wallet saving; it is also written from the restore
     * worker thread.
     */
    boolean isExist = false; //非空钱包是否存在
    Badge badge;
    public static MainActivity instance;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }


    @Override
    public void getBundleExtras(Bundle extras) {
    }


    @Override
    public boolean isKeyboardEnable() {
        return false;
    }

    @Override
    public void initView() {
        // Locked closed so the drawer cannot be swiped open; openD() opens and closes it in code.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initBottom();
        // Must run after initBottom(), because the badge binds to the fifth bottom-bar item view.
        badge = addBadgeAt(TAB_FIVE);
        datas = new ArrayList<>();
        TimeOutUtil.getInstance().reset();
        // Static handle to the live activity; its onDestroy sets it back to null unless a newer one took it.
        instance = this;
    }

    @Override
    public void initData() {
        // Cleared first so a repeated initData() call does not duplicate the drawer entries.
        datas.clear();
        datas.addAll(DataUtil.getMainStartData(this));
        startAdapter = new BaseQuickAdapter<OptionBean, BaseViewHolder>(R.layout.item_textview3, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final OptionBean item) {
                helper.setText(R.id.tv_item_content, item.data);
                StringUtils.setTypeface(helper.getView(R.id.tv_item_content), "T_Regular");
                // item.value is converted to an int and passed as the left drawable, with 10 as
                // the padding.
                DisplayUtil.setDrawbleLeft(mContext, helper.getView(R.id.tv_item_content), NumberUtil.getIntByStr(item.value), 10);
            }
        };
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(startAdapter);
        isExist = StringUtils.isHasBtc();
        if (isExist) {
            // Wallet restore runs off the main thread. Looper.prepare gives this worker a message
            // queue for the dialog calls. quitSafely lets loop() run what is queued, then return.
            com.solteza.util.AppUtil.getExecutorService().execute(() -> {
                // A pooled thread that ran this before keeps its (quit) looper.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                showLoadingDialog();
                // On success, receivers are registered before any refresh is posted, so a refresh
                // broadcast is not missed.
                if (BitUtil.restoreWalletfromJSON(mContext)) {
                    isExist = true;
                    register();
                    // Transaction refresh goes to the main handler after a 100 ms delay.
                    AppContext.mHandler.postDelayed(() -> BitUtil.refreshTx(mContext, false, false, true), 100);
                    if (!AppUtil.getInstance(mContext).isServiceRunning(WebSocketService.class)) {
                        // From Android O on, a service started while the app may be in the
                        // background must be started as a foreground service.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(new Intent(mContext, WebSocketService.class));
                        } else {
                            startService(new Intent(mContext, WebSocketService.class));
                        }
                    }
                } else {
                    isExist = false;
                }
                hideLoadingDialog();
                Looper.myLooper().quitSafely();
                Looper.loop();
            });
        }
        // Runs whether or not a wallet exists; the notice badge does not depend on the wallet.
        refreshNoReadNum();
    }

    public void refreshNoReadNum() {
        // Asks for the unread notice count for this device's unique id. The subscription is
        // tracked through addDispose.
        addDispose(HttpMethods.getInstance().getHttpService().getReadNum(com.solteza.util.AppUtil.getUniqueId(mContext), "1")
                .compose(RxHelper.getData())
                .subscribeWith(new BaseSubscriber2<NoticeBean>() {
                    @Override
                    public void onNext(NoticeBean s) {
                        super.onNext(s);
                        // Kept globally so message 20010 can decrement it without another request.
                        AppContext.NO_READER_NUM = s.noReadNum;
                        badge.setBadgeNumber(AppContext.NO_READER_NUM);
                    }
                }));
    }

    @Override
    public void initListener() {
        // false switches tabs without a smooth-scroll animation; returning true marks the tapped
        // item as selected.
        mBottomNavigationBar.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_one:
                    mFlContainer.setCurrentItem(TAB_ONE, false);
                    break;
                case R.id.navigation_two:
                    mFlContainer.setCurrentItem(TAB_TWO, false);
                    MobclickAgent.onEvent(mContext, "pro");
                    break;
                case R.id.navigation_three:
                    mFlContainer.setCurrentItem(TAB_THREE, false);
                    MobclickAgent.onEvent(mContext, "app");
                    break;
                case R.id.navigation_four:
                    mFlContainer.setCurrentItem(TAB_FOUR, false);
                    break;
                case R.id.navigation_five:
                    mFlContainer.setCurrentItem(TAB_FIVE, false);
                    break;
                default:
                    break;
            }
            return true;
        });
        iv_close.setOnClickListener(view -> openD());
        // Handles RxBus message codes. The casts rely on adapter.getItem returning the cached
        // fragment for each tab. Exceptions are caught so one failing message does not propagate
        // out of the handler.
        addDispose(RxBus.getInstance().subscribe(MessageModel.class, model -> {
            try {
                switch (model.type) {
                    case 1:
                        break;
                    case 20002:
                        ((PropertyFragment) adapter.getItem(TAB_ONE)).refreshMoney();
                        ((MarkerFragment) adapter.getItem(TAB_FOUR)).refresh();
                        break;
                    case 20003:
                        break;
                    case 20004:
                    case 20006:
                    case 20007:
                    case 20008:
                        ((PropertyFragment) adapter.getItem(TAB_ONE)).getCCHBalance();
                        break;
                    case 20009:
                        // unRegister does nothing unless a wallet was restored and registered.
                        unRegister();
                        ((PropertyFragment) adapter.getItem(TAB_ONE)).clearBtcData();
                        break;
                    case 20010:
                        // Only decremented while positive, so the badge never shows a negative
                        // count. For example, 1 becomes 0 and 0 stays 0.
                        if (AppContext.NO_READER_NUM > 0) {
                            AppContext.NO_READER_NUM = AppContext.NO_READER_NUM - 1;
                            badge.setBadgeNumber(AppContext.NO_READER_NUM);
                        }
                        break;
                    case 20011:
                        ((TokenListFragment) adapter.getItem(TAB_TWO)).getTokenList();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        // Drawer rows are only clickable while the drawer is open, so openD() closes it. Positions
        // 0–6 must match the order of DataUtil.getMainStartData.
        startAdapter.setOnItemClickListener((adapter, view, position) -> {
            openD();
            switch (position) {
                case 0:
                    ActivityUtil.startActivity(mContext, WalletManagerActivity.class);
                    break;
                case 1:
                    ActivityUtil.startActivity(mContext, TokenSettingActivity.class);
                    break;
                case 2:
                    ActivityUtil.startActivity(mContext, ContactListActivity.class);
                    break;
                case 3:
                    ActivityUtil.startActivity(mContext, LanguageMoneyActivity.class);
                    break;
                case 4:
                    ActivityUtil.startActivity(mContext, NodeManagerActivity.class);
                    break;
                case 5:
                    ActivityUtil.startActivity(mContext, PinUpdateActivity.class);
                    break;
                case 6:
                    ActivityUtil.startActivity(mContext, AboutUsActivity.class);
                    break;
                default:
                    break;
            }
        });
        // Paired with removeListener in onDestroy.
        AppContext.appBackgroundmanager.addListener(bgListener);
    }


    /**
     * BottomNavigationView
     */
    private void initBottom() {
        mBottomNavigationBar.enableAnimation(false);
        // 1 is the "labeled" mode: labels stay visible on every item, not just the selected one.
        mBottomNavigationBar.setLabelVisibilityMode(1);
        mBottomNavigationBar.setItemHorizontalTranslationEnabled(false);
        for (int i = 0; i < mBottomNavigationBar.getItemCount(); i++) {
            mBottomNavigationBar.getLargeLabelAt(i).setPadding(0, 0, 0, 0);
        }
        mBottomNavigationBar.setTextSize(10);
        // A limit of 5 covers the other four pages, so every tab page stays created once visited.
        mFlContainer.setOffscreenPageLimit(5);
        adapter = new MainPagerAdapter(getSupportFragmentManager());
        mFlContainer.setAdapter(adapter);
        // Keeps the bottom-bar selection and the pager page in sync both ways.
        mBottomNavigationBar.setupWithViewPager(mFlContainer);
        mFlContainer.setCurrentItem(0);
    }

    /**
     * 监听按下的 键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press exit. Because exitTime starts at 0, the first press always shows the toast.
        // For example, a press at t=0 shows the toast, a press at t=1500 exits, and a press at
        // t=2500 shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > time) {
                ToastUtils.showShort(R.string.press_once_again_exit_app);
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().appExit();
            }
            // The back key is consumed, so the activity is not finished by the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        NotificationManagerCompat.from(MainActivity.this).cancelAll();
        // unRegister clears isExist, so the wallet's presence is read before it.
        boolean hadWallet = isExist;
        unRegister();
        // blurBg is static, so its bitmap is recycled here with the activity.
        EncodingHandler.recycle(blurBg);
        if (hadWallet) {
            try {
                PayloadUtil.getInstance(this).saveWalletToJSON(BitUtil.getCharSequenceX(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Removing the listener stops background callbacks from touching this destroyed activity.
        AppContext.appBackgroundmanager.removeListener(bgListener);
        super.onDestroy();
    }

    /**
     * FragmentPagerAdapter
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (fragments[TAB_ONE] == null) {
                        fragment = PropertyFragment.newInstance();
                        fragments[TAB_ONE] = fragment;
                    } else {
                        fragment = fragments[TAB_ONE];
                    }
                    break;

                case 1:
                    if (fragments[TAB_TWO] == null) {
                        fragment = TokenListFragment.newInstance();
                        fragments[TAB_TWO] = fragment;
                    } else {
                        fragment = fragments[TAB_TWO];
                    }
                    break;

                case 2:
                    if (fragments[TAB_THREE] == null) {
                        fragment = ApplicationFragment.newInstance();
                        fragments[TAB_THREE] = fragment;
                    } else {
                        fragment = fragments[TAB_THREE];
                    }
                    break;

                case 3:
                    if (fragments[TAB_FOUR] == null) {
                        fragment = MarkerFragment.newInstance();
                        fragments[TAB_FOUR] = fragment;
                    } else {
                        fragment = fragments[TAB_FOUR];
                    }
                    break;

                case 4:
                    if (fragments[TAB_FIVE] == null) {
                        fragment = NoticeFragment.newInstance();
                        fragments[TAB_FIVE] = fragment;
                    } else {
                        fragment = fragments[TAB_FIVE];
                    }
                    break;

                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal fragments.length and the number of bottom-bar items.
            return 5;
        }
    }

    private MainPagerAdapter adapter;
    /**
     * Built once here; they are only registered by register() after a successful wallet restore.
     */
    protected BroadcastReceiver receiverDisplay = BitUtil.getReceiverDisplay(this, MainActivity.this::updateDisplay);
    protected BroadcastReceiver receiver = BitUtil.getReceiver(this);
    protected BroadcastReceiver torStatusReceiver = BitUtil.getTorStatusReceiver(this);

    /**
     * Below Android O, WebSocketService is restarted on foreground and the wallet is saved on
     * background. From O on, the service is stopped on background.
     */
    protected BackgroundManager.Listener bgListener = new BackgroundManager.Listener() {
        @Override
        public void onBecameForeground() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (isExist) {
                    if (AppUtil.getInstance(getApplicationContext()).isServiceRunning(WebSocketService.class)) {
                        // Stopped first so that foregrounding always gives a fresh service
                        // instance.
                        stopService(new Intent(getApplicationContext(), WebSocketService.class));
                    }
                    startService(new Intent(getApplicationContext(), WebSocketService.class));
                }
            }
        }

        @Override
        public void onBecameBackground() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (AppUtil.getInstance(getApplicationContext()).isServiceRunning(WebSocketService.class)) {
                    stopService(new Intent(getApplicationContext(), WebSocketService.class));
                }
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (isExist) {
                    // Save runs on a background task; any failure is ignored.
                    StringUtils.doBackground(() -> {
                        try {
                            PayloadUtil.getInstance(mContext).saveWalletToJSON(BitUtil.getCharSequenceX(mContext));
                        } catch (Exception e) {
                        }
                    });
                }
            }
        }
    };

    /**
     * Called by the display receiver. It refreshes the BTC data on the first tab and broadcasts
     * message 20000 to other listeners.
     */
    private void updateDisplay() {
        final String[] balances = BitUtil.displayBalance(mContext, true);
        ((PropertyFragment) adapter.getItem(TAB_ONE)).setBtcData();
        RxBus.getInstance().send(new MessageModel(20000));
        LogUtil.e("balances=" + balances[0]);
    }

    /**
     * Registers three local-broadcast actions. Each must be matched by unRegister, which only
     * unregisters while isExist is true.
     */
    private void register() {
        IntentFilter filter = new IntentFilter("com.samourai.wallet.BalanceFragment.REFRESH");
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(receiver, filter);
        IntentFilter filter2 = new IntentFilter("com.samourai.wallet.BalanceFragment.DISPLAY");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverDisplay, filter2);
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(torStatusReceiver, new IntentFilter("org.torproject.android.intent.action.STATUS"));

    }

    /**
     * A no-op unless isExist is true. It resets the flag, so a second call does nothing.
     */
    private void unRegister() {
        if (isExist) {
            LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(receiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverDisplay);
            LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(torStatusReceiver);
            if (AppUtil.getInstance(getApplicationContext()).isServiceRunning(WebSocketService.class)) {
                stopService(new Intent(getApplicationContext(), WebSocketService.class));
            }
            isExist = false;
        }
    }

    /**
     * Toggles the start drawer. This is the only way it opens, since swipe opening is locked.
     */
    public void openD() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            drawer_layout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Badge offset is 12 by 2 in dp, since the third argument is true. The drag listener does
     * nothing.
     */
    @SuppressWarnings("ConstantConditions")
    private Badge addBadgeAt(int position) {
        // add badge
        return new QBadgeView(this)
                .setBadgeNumber(0)
                .setGravityOffset(12, 2, true)
                .bindTarget(mBottomNavigationBar.getBottomNavigationItemView(position))
                .setOnDragStateChangedListener((dragState, badge, targetView) -> {

                });
    }
}
