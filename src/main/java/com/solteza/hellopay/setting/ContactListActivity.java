package com.solteza.hellopay.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.ItemOptionBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.LlkjToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved addresses of other people, kept as WalletModel rows with isMy = 1. Started with "dat0" =
 * coin type (from a send screen) it lists that coin only and a tap returns the address under
 * "dat0"; started without it (drawer) the coin is picked in the row of types.
 */
public class ContactListActivity extends BaseActivity {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_address)
    EditText etContactAddress;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Coin types in the order of ItemOptionBean.getDatas2(): REX, BTC, ETH.
     */
    private static final String[] TYPES = {"1", "0", "2"};
    private String coinType = "1";
    private boolean isPick;
    private final List<ItemOptionBean> types = ItemOptionBean.getDatas2();
    private final List<WalletModel> contacts = new ArrayList<>();
    private BaseQuickAdapter<ItemOptionBean, BaseViewHolder> typeAdapter;
    private BaseQuickAdapter<WalletModel, BaseViewHolder> contactAdapter;

    @Override
    public void getBundleExtras(Bundle extras) {
        isPick = extras.containsKey("dat0");
        if (isPick) {
            coinType = extras.getString("dat0");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void initView() {
        toolBar.setToolBar(getString(R.string.start_three), true, "", R.drawable.ic_finish, false, "", -1);
        rvType.setVisibility(isPick ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        typeAdapter = new BaseQuickAdapter<ItemOptionBean, BaseViewHolder>(R.layout.item_wallet_type, types) {
            @Override
            protected void convert(BaseViewHolder helper, ItemOptionBean item) {
                helper.setText(R.id.tv_wallet_type, item.startData);
                helper.getView(R.id.iv_check).setSelected(item.isChecked);
            }
        };
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvType.setAdapter(typeAdapter);

        contactAdapter = new BaseQuickAdapter<WalletModel, BaseViewHolder>(R.layout.item_option_data, contacts) {
            @Override
            protected void convert(BaseViewHolder helper, WalletModel item) {
                helper.setText(R.id.tv_item_start, item.getWalletname());
                helper.setText(R.id.tv_item_end, DataUtil.getAddress(item.getAddress()));
            }
        };
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(contactAdapter);
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < types.size(); i++) {
            types.get(i).isChecked = TYPES[i].equals(coinType);
        }
        typeAdapter.notifyDataSetChanged();
        contacts.clear();
        contacts.addAll(WalletUtil.querListByType(this, 1, coinType));
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            coinType = TYPES[position];
            refresh();
        });
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!isPick) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("dat0", contacts.get(position).getAddress()));
            finish();
        });
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked(View view) {
        String name = etContactName.getText().toString();
        String address = etContactAddress.getText().toString().trim();
        String error = StringUtils.isEmpty2(StringUtils.trim(name)) ? getString(R.string.error_contact_name)
                : "1".equals(coinType) ? StringUtils.getErrorRexxAddressMsg(this, address)
                : StringUtils.getErrorAddressMsg(this, address, coinType);
        if (!StringUtils.isEmpty(error)) {
            StringUtils.setTextDelay(tvAdd, tvRemind, error);
            return;
        }
        WalletModel model = new WalletModel();
        model.setAddress(address);
        model.setWalletname(StringUtils.replaceN(name));
        model.setWalletType(Integer.parseInt(coinType));
        model.setIsMy(1);
        model.setRemind("");
        model.setTime(System.currentTimeMillis() + "");
        WalletUtil.insert(this, model);
        etContactName.setText("");
        etContactAddress.setText("");
        refresh();
    }
}
