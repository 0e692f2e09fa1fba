/*
 * Shows a single-choice list of options and marks the stored choice when the screen is built. On
 * each tap it saves the new index and broadcasts a change event. initView reads the saved index
 * and flags that option in optionBeans, the list that getData passes to the base class through
 * doData. setSelctPos walks the base class's datas and redraws, and taps reach it only through the
 * adapter listener set in initListener.
 */
package com.solteza.hellopay.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity;
import com.solteza.hellopay.bean.OptionBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.solteza.util.DataUtil;
import com.solteza.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.LlkjToolBar;

import java.util.List;

/**
 * Lists the options from DataUtil.getJieDian() and keeps exactly one of them checked. The chosen
 * index is stored under the com.solteza.hellopay6hb_jiedian key.
 */
public class NodeManagerActivity extends BaseListActivity<OptionBean> {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;

    private int selectPos = 0;
    private List<OptionBean> optionBeans = DataUtil.getJieDian();

    @Override
    public void initView() {
        super.initView();
        toolBar.setToolBar(getString(R.string.start_six), true, "", R.drawable.ic_finish, false, "", -1);
        String pos = UserInfoBean.getInstance().getValue("com.solteza.hellopay6hb_jiedian");
        // The stored value must be a number inside the option list's range, or parsing or the get
        // below throws. For example, a stored "2" gives selectPos 2, and an empty or missing value
        // gives 0.
        selectPos = Integer.parseInt(StringUtils.isEmpty(pos) ? "0" : pos);

        optionBeans.get(selectPos).isOk = true;
    }

    private void setSelctPos() {
        // Sets every flag to false except the one at selectPos, so only one row is checked;
        // notifyDataSetChanged then redraws all rows.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).isOk = selectPos == i;
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void convertView(BaseViewHolder holder, OptionBean optionBean) {
        holder.setText(R.id.tv_country_name, optionBean.data);
        // The check icon's selected state mirrors isOk, which setSelctPos keeps in step with
        // selectPos.
        holder.getView(R.id.iv_check).setSelected(optionBean.isOk);
        holder.setVisible(R.id.iv_national_flag, false);
    }

    @Override
    protected void getData() {
        doData(optionBeans);
    }


    @Override
    public void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_multilingual;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_title;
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
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectPos must be updated before setSelctPos reads it. The index is then saved
                // as a string under the same key that initView reads, and message code 20008 is
                // sent through RxBus.
                selectPos = position;
                setSelctPos();

                UserInfoBean.getInstance().setKV("com.solteza.hellopay6hb_jiedian", "" + position);
                RxBus.getInstance().send(new MessageModel(20008));
            }
        });
    }
}
