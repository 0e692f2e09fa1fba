/*
 * Lists wallet kinds from ItemOptionBean.getDatas(). A tap starts either a create screen or an
 * import screen with a kind code, and doType from the bundle decides which screen. Rows map to
 * codes out of order: row 0 gives "0", row 1 gives "2" and row 2 gives "1". Rows 0 and 1 do
 * nothing when their check finds an existing wallet. The toolbar title and the click handler test
 * doType against different strings.
 */
package com.solteza.hellopay.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity;
import com.solteza.hellopay.bean.ItemOptionBean;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.hellopay.login.CreateCBHWalletActivity;
import com.solteza.hellopay.login.ImportWalletActivity;
import com.solteza.util.ActivityUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.LlkjToolBar;

public class SelectWalletTypeActivity extends BaseListActivity<ItemOptionBean> {

    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;

    /**
     * Read from the extra "dat0". initView compares it with "1" to pick the import title over the
     * create title, while the click handler compares it with "0" to choose create over import.
     */
    private String doType;

    @Override
    protected void convertView(BaseViewHolder holder, ItemOptionBean itemOptionBean) {
        TextView textView = holder.getView(R.id.tv_item_start);
        // Draws startPic to the left of the label; 10 and a 35 dp size converted to pixels are
        // passed to DisplayUtil as given.
        DisplayUtil.setDrawbleLeft(mContext, textView, itemOptionBean.startPic, 10, DisplayUtil.dip2px(mContext, 35.0F));
        textView.setText(itemOptionBean.startData);
    }

    @Override
    public void initView() {
        super.initView();
        toolBar.setToolBar("1".equals(doType) ? getString(R.string.import_wallet2) : getString(R.string.create_wallet2), true, "", R.drawable.ic_finish, false, "", -1);
    }

    @Override
    protected void getData() {
        doData(ItemOptionBean.getDatas());
    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        doType = bundle.getString("dat0");
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_option_data;
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_title;
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: while creating, tapping row 2 opens CreateCBHWalletActivity with "1",
                // not "2".
                switch (position) {
                    case 0:
                        // Row 0 stops when StringUtils.isHasBtc() is true, and it acts only when
                        // doType is "0", so it never opens the import screen.
                        if (StringUtils.isHasBtc()) {
                            return;
                        }
                        if ("0".equals(doType)) {
                            //创建钱包
                            ActivityUtil.startActivity(mContext, CreateCBHWalletActivity.class, "0");
                        }
                        break;
                    case 1:
                        // Row 1 stops as soon as WalletUtil.querListByType(mContext, 0, "2")
                        // returns any entry.
                        if (WalletUtil.querListByType(mContext, 0, "2").size() > 0) {
                            return;
                        }
                        if ("0".equals(doType)) {
                            //创建钱包
                            ActivityUtil.startActivity(mContext, CreateCBHWalletActivity.class, "2");
                        } else {
                            //导入钱包
                            ActivityUtil.startActivity(mContext, ImportWalletActivity.class, "2");
                        }
                        break;
                    case 2:
                        // Row 2 has no guard, so it always opens one of the two screens.
                        if ("0".equals(doType)) {
                            //创建钱包
                            ActivityUtil.startActivity(mContext, CreateCBHWalletActivity.class, "1");
                        } else {
                            //导入钱包
                            ActivityUtil.startActivity(mContext, ImportWalletActivity.class, "1");
                        }
                        break;
                }
            }
        });
    }
}
