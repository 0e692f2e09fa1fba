/*
 * Wallet management screen with two lists. The upper list holds fixed option rows, and each row
 * opens either a wallet-creation screen or a wallet-info screen keyed by "0", "2" or "1". The
 * lower list holds locally stored wallets, where the row whose address equals the user's current
 * address shows a check. Tapping another wallet makes it current through setAccess and broadcasts
 * message 20004. A bus subscription reloads the wallet list on messages 20005 or 20007 and
 * refreshes the end text of option rows 0 and 1 on messages 20009 and 20006. initListener
 * dereferences both adapters, so initData must have run first.
 */
package com.solteza.hellopay.setting;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.ItemOptionBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.hellopay.login.CreateCBHWalletActivity;
import com.solteza.hellopay.login.ImportWalletActivity;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.solteza.util.ActivityUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.valbevan.LlkjToolBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WalletManagerActivity extends BaseActivity {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;
    @BindView(R.id.rv_content)
    RecyclerView recycleContent;
    @BindView(R.id.rv_content2)
    RecyclerView recycleContent2;

    /**
     * typeAdapter draws optionBeans in rv_content, and walletAdapter draws walletModels in
     * rv_content2. Both adapters hold these exact list instances.
     */
    private BaseQuickAdapter<ItemOptionBean, BaseViewHolder> typeAdapter;
    private BaseQuickAdapter<WalletModel, BaseViewHolder> walletAdapter;
    private List<ItemOptionBean> optionBeans;
    private List<WalletModel> walletModels;

    /**
     * The wallet from the last tap on the lower list, overwritten on each tap.
     */
    WalletModel walletModel;

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_wallet_manager;
    }

    @Override
    public void initView() {
        toolBar.setToolBar(getString(R.string.management_purse), true, "",R.drawable.ic_finish,false,"",-1);
    }

    @Override
    public void initData() {
        // The rows are copied into an ArrayList owned by this activity, which the adapter displays
        // and the bus handler later edits in place.
        optionBeans = new ArrayList<>();
        optionBeans.addAll(ItemOptionBean.getDatas());
        typeAdapter = new BaseQuickAdapter<ItemOptionBean, BaseViewHolder>(R.layout.item_option_data, optionBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ItemOptionBean item) {
                TextView tvStart = helper.getView(R.id.tv_item_start);
                helper.setText(R.id.tv_item_end, item.endData);
                DisplayUtil.setDrawbleLeft(mContext, tvStart, item.startPic, 10, DisplayUtil.dip2px(mContext, 35f));
                tvStart.setText(item.startData);
            }
        };

        recycleContent.setLayoutManager(new LinearLayoutManager(this));
        recycleContent.setAdapter(typeAdapter);

        walletModels = new ArrayList<>();
        // The same query, type 0 with "1", is repeated when the bus asks for a reload, so both
        // paths show the same set of wallets.
        walletModels.addAll(WalletUtil.querListByType(this,0,"1"));

        walletAdapter = new BaseQuickAdapter<WalletModel, BaseViewHolder>(R.layout.item_multilingual, walletModels) {
            @Override
            protected void convert(BaseViewHolder helper, WalletModel item) {
                TextView tvName = helper.getView(R.id.tv_country_name);
                helper.setVisible(R.id.iv_national_flag, false);
                helper.setText(R.id.tv_country_name, item.getWalletname());
                tvName.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.gray3));
                ImageView ivCheck = helper.getView(R.id.iv_check);
                // Only a wallet whose address equals the current address shows as selected, so at
                // most the matching rows are checked.
                ivCheck.setSelected(UserInfoBean.getInstance().getCbhAddress().equals(item.getAddress()));
                // The row height is forced to 50dp on every bind, overriding the item_multilingual
                // layout.
                helper.itemView.getLayoutParams().height = DisplayUtil.dip2px(mContext, 50f);
                tvName.setTextSize(12f);
            }
        };
        linearLayoutManager = new LinearLayoutManager(this);
        recycleContent2.setLayoutManager(new LinearLayoutManager(this));
        recycleContent2.setAdapter(walletAdapter);
        // Looks for the first wallet whose address matches the current one and scrolls to its
        // index. The return ends initData at the first match, and nothing scrolls if there is no
        // match.
        for (WalletModel cache : walletModels) {
            if (cache.getAddress().equals(UserInfoBean.getInstance().getCbhAddress())) {
                int index = walletModels.indexOf(cache);
                MoveToPosition(linearLayoutManager, recycleContent2, index);
                return;
            }
        }
    }

    @Override
    public void initListener() {
        walletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                walletModel = walletModels.get(i);
                // Tapping the wallet that is already current changes nothing and sends no message.
                if (UserInfoBean.getInstance().getCbhAddress().equals(walletModel.getAddress()))
                    return;
                // The user's current wallet is switched before the broadcast, so receivers of
                // 20004 already see the new one. The redraw then moves the check mark to this row.
                UserInfoBean.getInstance().setAccess(walletModel);
                RxBus.getInstance().send(new MessageModel(20004));
                adapter.notifyDataSetChanged();
            }
        });
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 uses key "0" and row 1 uses key "2". Each opens the create screen when its
                // stored address is empty and otherwise opens the info screen with that address.
                // Other positions do nothing.
                switch (position) {
                    case 0:
                        if (StringUtils.isEmpty(DataUtil.getBlockAddress("0")))
                            ActivityUtil.startActivity(mContext, CreateCBHWalletActivity.class, "0");
                        else
                            ActivityUtil.startActivity(mContext, WalletInfoActivity.class, "0", DataUtil.getBlockAddress("0"));
                        break;
                    case 1:
                        if (StringUtils.isEmpty(DataUtil.getBlockAddress("2")))
                            ActivityUtil.startActivity(mContext, CreateCBHWalletActivity.class, "2");
                        else
                            ActivityUtil.startActivity(mContext, WalletInfoActivity.class, "2", DataUtil.getBlockAddress("2"));
                        break;
                    case 2:
                        // Row 2 always opens the info screen with key "1", without checking for an
                        // empty address.
                        ActivityUtil.startActivity(mContext, WalletInfoActivity.class, "1", DataUtil.getBlockAddress("1"));
                        break;
                }
            }
        });
        // The subscription is registered through addDispose, so its lifetime follows the
        // activity's other disposables.
        addDispose(RxBus.getInstance().subscribe(MessageModel.class, new Consumer<MessageModel>() {
            @Override
            public void accept(MessageModel messageModel) {
                if (20005 == messageModel.type || 20007 == messageModel.type) {
                    // The list is cleared and refilled instead of replaced, because walletAdapter
                    // keeps a reference to this same instance.
                    walletModels.clear();
                    walletModels.addAll(WalletUtil.querListByType(mContext,0,"1"));
                    walletAdapter.notifyDataSetChanged();
                } else if (messageModel.type == 20009) {
                    // 20009 rewrites row 0's end text to the BTC name, and 20006 rewrites row 1's
                    // end text.
                    optionBeans.get(0).endData = UserInfoBean.getInstance().getBtcName();
                    typeAdapter.notifyDataSetChanged();
                } else if (messageModel.type == 20006) {
                    // Row 1 shows the ETH name only when an ETH address exists, and an empty
                    // string otherwise.
                    optionBeans.get(1).endData = !Strings.isNullOrEmpty(UserInfoBean.getInstance().getEthAddress()) ? UserInfoBean.getInstance().getEthName() : "";
                    typeAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    @OnClick({R.id.tv_create_wallet, R.id.tv_import_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_wallet:
                // Both buttons pass "1" as the key, one to the create screen and one to the import
                // screen.
                ActivityUtil.startActivity(mContext, CreateCBHWalletActivity.class, "1");
                break;
            case R.id.tv_import_wallet:
                ActivityUtil.startActivity(mContext, ImportWalletActivity.class, "1");
                break;
        }
    }    LinearLayoutManager linearLayoutManager;

    /**
     * RecyclerView 移动到指定位置
     *
     * @param manager 设置RecyclerView对应的manager
     * @param mRv     要滚动的RecyclerView
     * @param n       要跳转的位置
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRv, int n) {
        // Case by case: a target at or above the first visible row, or below the last, is handled
        // with scrollToPosition. A target that is on screen is scrolled by its child's top offset
        // so it lands at the top. Example: with first=3, last=8 and n=5, the child at index 2 has
        // top 240px, so the list scrolls by 240px. If nothing is visible, both positions are -1,
        // and any n of 0 or more takes the last branch.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRv.scrollToPosition(n);
        } else if (n <= lastItem) {
            // n - firstItem converts the adapter position into the index among the currently
            // attached child views.
            int top = mRv.getChildAt(n - firstItem).getTop();
            mRv.scrollBy(0, top);
        } else {
            mRv.scrollToPosition(n);
        }
    }
}
