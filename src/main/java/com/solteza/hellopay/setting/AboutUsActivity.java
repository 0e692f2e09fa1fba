/*
 * Shows the about screen. initView sets up the toolbar, the list adapter and one reusable text
 * dialog, and onResume fills the list once. The click listener loads the chosen text into the
 * dialog and shows it.
 */
package com.solteza.hellopay.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.ItemOptionBean;
import com.solteza.hellopay.login.CreateCBHWalletActivity;
import com.solteza.util.DialogUtil;
import com.solteza.util.MyClickableSpan;
import com.valbevan.LlkjToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's name (from the layout) and the rows of ItemOptionBean.getDatas3(): terms of use and
 * privacy policy (each opens its text), version and website.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;
    @BindView(R.id.recycle_content)
    RecyclerView recycleContent;

    /**
     * Filled once from ItemOptionBean.getDatas3() and never cleared, so it remains the adapter's
     * backing list while the activity lives.
     */
    private final List<ItemOptionBean> rows = new ArrayList<>();
    private BaseQuickAdapter<ItemOptionBean, BaseViewHolder> adapter;
    /**
     * Reuses the dialog view holder from CreateCBHWalletActivity to reach the title, text and
     * close views of dialog_xieyi.
     */
    private CreateCBHWalletActivity.ViewHolder viewHolder;
    private Dialog xieyiDialog;

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        toolBar.setToolBar(getString(R.string.start_seven), true, "", R.drawable.ic_finish, false, "", -1);
        // Each row shows the item's startData and endData in the two text views of
        // item_option_data.
        adapter = new BaseQuickAdapter<ItemOptionBean, BaseViewHolder>(R.layout.item_option_data, rows) {
            @Override
            protected void convert(BaseViewHolder helper, ItemOptionBean item) {
                helper.setText(R.id.tv_item_start, item.startData);
                helper.setText(R.id.tv_item_end, item.endData);
            }
        };
        recycleContent.setLayoutManager(new LinearLayoutManager(this));
        recycleContent.setAdapter(adapter);
        View xieyiView = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi, null);
        viewHolder = new CreateCBHWalletActivity.ViewHolder(xieyiView);
        // The dialog is built once here and reused for both texts; only its title and body change
        // on each click.
        xieyiDialog = DialogUtil.getDialg(this, xieyiView, true, true);
        viewHolder.dialogClosed.setOnClickListener(v -> xieyiDialog.dismiss());
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // getDatas3 reads its labels from the resumed screen, so the rows are made once it is this one.
        if (rows.isEmpty()) {
            // The empty check keeps a later resume from appending the rows a second time.
            rows.addAll(ItemOptionBean.getDatas3());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        // This needs initView to have run first, because adapter, viewHolder and xieyiDialog are
        // all set there.
        adapter.setOnItemClickListener((a, view, position) -> {
            // Clicks on rows after the first two do nothing.
            if (position > 1) {
                return;
            }
            // Position 0 loads the usage agreement and position 1 the privacy policy. The dialog
            // title is that row's startData.
            MyClickableSpan.setText(viewHolder.tvXieyi, getString(position == 0 ? R.string.agreement_of_usage_data : R.string.privacy_policy_data));
            viewHolder.dialogTitle.setText(rows.get(position).startData);
            xieyiDialog.show();
        });
    }
}
