/*
 * Lets the user restore a wallet from a pasted private key and a new password typed twice, with a
 * horizontal list choosing between two wallet kinds and a checkbox for the agreement. initData
 * fills the list and initListener wires its taps to selectPos. The create button copies the three
 * inputs into fields, maps selectPos to ttype and runs importWallet, which checks the inputs in a
 * fixed order and shows the first failure in tv_remind5. Type "2" keys are checked against stored
 * wallets and the user's ETH address before importWB hands them to EthUtil. Type "1" keys are
 * restored through RXAccount inside a Flowable, then checked for duplicates and imported. The
 * agreement text in tvService opens one shared dialog whose title and body are swapped for each
 * link.
 */
package com.solteza.hellopay.login;

import android.app.Dialog;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseFragment;
import com.solteza.hellopay.bean.ItemOptionBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.bean.WalletBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.DialogUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.EthUtil;
import com.solteza.util.FastBlurUtility;
import com.solteza.util.MyClickableSpan;
import com.solteza.util.StringUtils;
import com.solteza.wallet.RXAccount;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.DelEditText;
import com.valbevan.RemindDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.rexx.encryption.key.PrivateKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.web3j.crypto.WalletUtils;

public class ImportByPkFragment extends BaseFragment {
    /**
     * Index of the checked entry in itemOptionBeans. It starts at 0, so the first entry is checked
     * when the list first appears. onViewClicked maps 0 to ttype "1" and 1 to "2".
     */
    private int selectPos = 0;//选择的钱包类型
    /**
     * Snapshot of the key field taken by onViewClicked; importWallet and the background
     * restoration read these fields, not the views.
     */
    String privetKey;
    String pwd;
    private String pwd2;
    @BindView(R.id.et_password)
    DelEditText etPassword;
    @BindView(R.id.et_private_key)
    EditText etPrivateKey;
    @BindView(R.id.et_sure_password)
    DelEditText etSurePassword;
    @BindView(R.id.tv_privacy_policy)
    CheckBox tvPrivacyPolicy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_remind5)
    TextView tv_remind5;
    @BindView(R.id.tv_create_wallet)
    TextView tvCreateWallet;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.group_coin_type)
    Group group_coin_type;
    /**
     * Wallet kind as a string. It starts from the bundle's "data" int, but onViewClicked
     * overwrites it from selectPos before every import, and importWallet branches on "1" and "2".
     */
    String ttype;
    /**
     * Reminder shown when the agreement box is unchecked; it is built on first need and then
     * reused.
     */
    private RemindDialog dialog2;
    private BaseQuickAdapter<ItemOptionBean, BaseViewHolder> adapter;
    private List<ItemOptionBean> itemOptionBeans;
    CreateCBHWalletActivity.ViewHolder viewHolder;
    /**
     * Shared layout and dialog for both agreement links; viewHolder points into xieyiView so each
     * link can swap title and body before showing it.
     */
    private View xieyiView;
    private Dialog xieyiDialog;
    /**
     * Becomes true once FastBlurUtility has been applied to xieyiDialog, so later link taps skip
     * that step.
     */
    private boolean isSetBg;

    /**
     * Stores the int under "data", which getBundleExtras turns into the first ttype string; for
     * example, 2 becomes "2".
     */
    public static ImportByPkFragment newInstance(int data) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", data);
        ImportByPkFragment fragment = new ImportByPkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        StringUtils.setTypeface(etPrivateKey, "T_Regular");
        StringUtils.setTypeface(etSurePassword, "T_Regular");
        StringUtils.setTypeface(etPassword, "T_Regular");
        StringUtils.setTypeface(tvCreateWallet, "T_Medium");
        StringUtils.setTypeface(tvCancel, "T_Medium");
        StringUtils.setTypeface(tvService, "T_Medium");
        // The dialog is inflated once here and reused by every agreement link.
        // setCancelable(false) stops the back key from cancelling it, which leaves the close
        // button set up below to dismiss it.
        xieyiView = LayoutInflater.from(mContext).inflate(R.layout.dialog_xieyi, null);
        viewHolder = new CreateCBHWalletActivity.ViewHolder(xieyiView);
        xieyiDialog = DialogUtil.getDialg(mContext, xieyiView, true, true);
        xieyiDialog.setCancelable(false);
        StringUtils.setTypeface(viewHolder.dialogTitle, "bold");
        viewHolder.dialogClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xieyiDialog.dismiss();
            }
        });
        setGone();
    }

    /**
     * Hides the wallet-kind chooser when ImportWalletActivity reports isFromBefore. The cast
     * requires that activity as host, and the null check skips the work when the group is not
     * bound.
     */
    public void setGone() {
        if (group_coin_type != null) {
            if (((ImportWalletActivity) getActivity()).isFromBefore()) {
                group_coin_type.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        // The adapter renders itemOptionBeans directly, so setSelect only needs to flip isChecked
        // on these entries and ask for a redraw.
        itemOptionBeans = new ArrayList<>();
        itemOptionBeans.addAll(ItemOptionBean.getDatas6());
        adapter = new BaseQuickAdapter<ItemOptionBean, BaseViewHolder>(R.layout.item_wallet_type, itemOptionBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ItemOptionBean item) {
                TextView textView = helper.getView(R.id.tv_wallet_type);
                textView.setText(item.startData);
                DisplayUtil.setDrawbleBottom(mContext, textView, item.startPic, 0, DisplayUtil.dip2px(mContext, 35));
                // iv_check's selected state mirrors isChecked, which setSelect keeps true only for
                // the entry at selectPos.
                helper.getView(R.id.iv_check).setSelected(item.isChecked);
            }
        };
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvContent.setAdapter(adapter);
        // Marks the entry at the initial selectPos of 0 as checked before any tap.
        setSelect();
    }


    /**
     * Makes selectPos the only checked entry and redraws the whole list; for example, selectPos 1
     * in a two-item list gives false, true.
     */
    private void setSelect() {
        for (int i = 0; i < itemOptionBeans.size(); i++) {
            itemOptionBeans.get(i).isChecked = (i == selectPos);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        // Bundle.getInt returns 0 when "data" is missing, which gives "0" here.
        ttype = String.valueOf(bundle.getInt("data"));
    }

    @Override
    public void initListener() {
        SpannableStringBuilder spannableStringBuilder;
        // Builds the agreement sentence in one of two orders. For "JP" the two link phrases come
        // first and R.string.agree comes last; otherwise agree comes first and twenty spaces are
        // appended at the end. Each link fills the shared dialog's title and body, blurs once,
        // then shows it.
        if ("JP".equals(UserInfoBean.getInstance().getValue("com.solteza.hellopay6LANGUAGE_RUN"))) {
            spannableStringBuilder = new SpanUtils().append(getString(R.string.agreement_of_usage))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(v -> {
                        MyClickableSpan.setText(viewHolder.tvXieyi, getString(R.string.agreement_of_usage_data));
                        viewHolder.dialogTitle.setText(getString(R.string.agreement_of_usage));
                        // The blur is applied only on the first link tap; isSetBg is shared by
                        // both links in both orders.
                        if (!isSetBg) {
                            FastBlurUtility.set(xieyiDialog, getActivity());
                            isSetBg = true;
                        }
                        xieyiDialog.show();
                    })).append(getString(R.string.and))
                    .append(getString(R.string.privacy_policy))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(v -> {
                        MyClickableSpan.setText(viewHolder.tvXieyi, getString(R.string.privacy_policy_data));
                        viewHolder.dialogTitle.setText(getString(R.string.privacy_policy));
                        if (!isSetBg) {
                            FastBlurUtility.set(xieyiDialog, getActivity());
                            isSetBg = true;
                        }
                        xieyiDialog.show();
                    }))
                    .append(getString(R.string.agree))
                    .create();
        } else {
            spannableStringBuilder = new SpanUtils().append(getString(R.string.agree))
                    .append(getString(R.string.agreement_of_usage))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(v -> {
                        MyClickableSpan.setText(viewHolder.tvXieyi, getString(R.string.agreement_of_usage_data));
                        viewHolder.dialogTitle.setText(getString(R.string.agreement_of_usage));
                        if (!isSetBg) {
                            FastBlurUtility.set(xieyiDialog, getActivity());
                            isSetBg = true;
                        }
                        xieyiDialog.show();
                    })).append(getString(R.string.and))
                    .append(getString(R.string.privacy_policy))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(v -> {
                        MyClickableSpan.setText(viewHolder.tvXieyi, getString(R.string.privacy_policy_data));
                        viewHolder.dialogTitle.setText(getString(R.string.privacy_policy));
                        if (!isSetBg) {
                            FastBlurUtility.set(xieyiDialog, getActivity());
                            isSetBg = true;
                        }
                        xieyiDialog.show();
                    }))
                    .appendSpace(20)
                    .create();
        }
        tvService.setText(spannableStringBuilder);
        MyClickableSpan.setClickeAndBgColor(mContext, tvService);
        // A tap on a list entry only moves the check mark; the wallet kind is read from selectPos
        // when the create button is pressed.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectPos = position;
            setSelect();
        });
        // Turns on focus-in-touch-mode at the first touch. Returning false leaves the event
        // unconsumed, so the field still gets its normal touch handling.
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etPassword.setFocusableInTouchMode(true);
                return false;
            }
        });
        etSurePassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etSurePassword.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_import_wallet_by_pk;
    }

    /**
     * Create copies the three fields into privetKey, pwd and pwd2, then sets ttype from selectPos:
     * 0 gives "1", 1 gives "2", and any other position starts no import. Cancel finishes the host
     * activity.
     */
    @OnClick({R.id.tv_create_wallet, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_wallet:
                // Concatenating with "" turns the Editable into a String snapshot.
                pwd = etPassword.getText() + "";
                pwd2 = etSurePassword.getText() + "";
                privetKey = etPrivateKey.getText() + "";
                switch (selectPos) {
                    case 0:
                        ttype = "1";
                        importWallet(view);
                        break;
                    case 1:
                        ttype = "2";
                        importWallet(view);
                        break;
                }
                break;
            case R.id.tv_cancel:
                getActivity().finish();
                break;
        }
    }

    /**
     * Stops at the first failing check and shows its message in tv_remind5 through
     * StringUtils.setTextDelay. The checks run in this order: empty key, key format for the chosen
     * kind, first password, second password, mismatch, then the agreement box. For example, a
     * valid key with two passwords that each pass but differ shows pwd_not_same, and nothing is
     * imported. Only after every check passes does it branch by ttype.
     */
    private void importWallet(View view) {
        if (TextUtils.isEmpty(privetKey)) {
            StringUtils.setTextDelay(view, tv_remind5, R.string.please_input_private_key);
            return;
        } else if (ttype.equals("2")) {
            if (!WalletUtils.isValidPrivateKey(privetKey)) {
                StringUtils.setTextDelay(view, tv_remind5, R.string.input_ok_prikey);
                return;
            }
        } else if (ttype.equals("1")) {
            if (!PrivateKey.isPrivateKeyValid(privetKey)) {
                StringUtils.setTextDelay(view, tv_remind5, R.string.input_ok_prikey);
                return;
            }
        }
        // A non-empty result from getErrorPwdMsg is the message to show. Mode 0 is used for the
        // first field and mode 1 for the confirmation.
        String msg = StringUtils.getErrorPwdMsg(mContext, pwd, 0);
        if (!TextUtils.isEmpty(msg)) {
            StringUtils.setTextDelay(view, tv_remind5, msg);
            return;
        }
        msg = StringUtils.getErrorPwdMsg(mContext, pwd2, 1);
        if (!TextUtils.isEmpty(msg)) {
            StringUtils.setTextDelay(view, tv_remind5, msg);
            return;
        }
        if (StringUtils.isNotSame(pwd, pwd2)) {
            StringUtils.setTextDelay(view, tv_remind5, getString(R.string.pwd_not_same));
            return;
        }
        // An unchecked agreement box shows dialog2 instead of an inline message. tv_remind5 is
        // cleared first so an earlier error does not stay on screen beside it.
        if (!tvPrivacyPolicy.isChecked()) {
            if (dialog2 == null) {
                RemindDialog.RemindDialogBuilder builder = new RemindDialog.RemindDialogBuilder(mContext);
                dialog2 = builder.setStartText("OK").setEndText(getString(R.string.cancel)).setMessage(getString(R.string.remind2)).setBtnType(0).setCancel(false).setShowSingle(true).setPositiveButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                }).create();
            }
            tv_remind5.setText("");
            dialog2.show();
            return;
        }
        //eth钱包的时候看如果eth里面有address,就提示已经存在钱包了
        if ("2".equals(ttype)) {
            // The address is derived from the key before anything is written. A stored wallet with
            // that address gives update_wallet_pwd_key, and a user who already has an ETH address
            // gives error_coin_exist.
            String address = EthUtil.getAccount(this.privetKey, 2);
            List<WalletModel> walletBeans = WalletUtil.querListByTypeAndAddress(mContext, 0, "", address);
            if (walletBeans.size() > 0) {
                StringUtils.setTextDelay(view, tv_remind5, getString(R.string.update_wallet_pwd_key));
            } else if ("2".equals(ttype) && !StringUtils.isEmpty(UserInfoBean.getInstance().getEthAddress())) {
                StringUtils.setTextDelay(view, tv_remind5, getString(R.string.error_coin_exist,"ETH"));
            } else {
                // 删除存在的以太坊keystore 文件
                String fileName = EthUtil.getFileName(address);
                // Any keystore file that EthUtil names for this address is deleted before
                // importWB; an empty name means there is nothing to delete.
                if (!TextUtils.isEmpty(fileName)) {
                    new File(fileName).delete();
                }
                importWB();
            }
        } else if ("1".equals(ttype)) {
            // The loading dialog opens before the restoration, and each path below closes it: the
            // duplicate branch, the import callback and onError.
            showLoadingDialog(getString(R.string.importing), false);
            addDispose(Flowable.create(new FlowableOnSubscribe<WalletBean>() {
                @Override
                public void subscribe(FlowableEmitter<WalletBean> e) throws Exception {
                    // Skips the restoration if the subscriber has already cancelled. Otherwise
                    // exactly one WalletBean is emitted and the stream completes.
                    if (!e.isCancelled()) {
                        WalletBean walletBean = RXAccount.getInstance().restorationWalletByPrivateKey(privetKey, pwd);
                        e.onNext(walletBean);
                        e.onComplete();
                    }
                }
            }, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<WalletBean>() {
                @Override
                public void onNext(WalletBean walletBean) {
                    super.onNext(walletBean);
                    // The restored wallet's address is checked against stored wallets in the same
                    // way as for type "2".
                    List<WalletModel> walletBeans = WalletUtil.querListByTypeAndAddress(mContext, 0, "", walletBean.address);
                    if (walletBeans.size() > 0) {
                        hideLoadingDialog();
                        StringUtils.setTextDelay(view, tv_remind5, getString(R.string.update_wallet_pwd_key));
                    } else {
                        // The create button is disabled before importRexWallet starts, so further
                        // taps cannot start a second import; nothing here enables it again.
                        tvCreateWallet.setEnabled(false);
                        RXAccount.importRexWallet(mContext, 1, privetKey, pwd, ttype, () -> {
                            hideLoadingDialog();
                        });
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // A failed restoration still hides the loading dialog, after BaseSubscriber2's
                    // own onError has run.
                    hideLoadingDialog();
                }
            }));
        }
    }


    /**
     * Starts the type "2" import: it shows loading, disables the create button, and lets
     * EthUtil.importWallet hide the dialog through its DoWhat callback. It relies on importWallet
     * having already validated privetKey, pwd and ttype.
     */
    private void importWB() {
        showLoadingDialog(getString(R.string.importing), false);
        tvCreateWallet.setEnabled(false);
        EthUtil.importWallet(mContext, 1, privetKey, pwd, ttype, new EthUtil.DoWhat() {
            @Override
            public void doWhat() {
                hideLoadingDialog();
            }
        });
    }
}
