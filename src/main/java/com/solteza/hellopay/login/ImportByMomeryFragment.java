/*
 * Imports a wallet from a twelve-word recovery phrase typed by the user, for one of three coin
 * types chosen in a horizontal list. initView sets fonts and builds the agreement dialog, initData
 * fills the coin list and marks the selection held in selectPos, and initListener builds the
 * clickable terms text and the list's click handler. On the create button, onViewClicked runs its
 * checks in a fixed order and shows the first failure in tv_remind5. Only when every check passes
 * does importWallet2 pick the import path from selectPos. Each path first looks for an existing
 * wallet, then shows a loading dialog and disables the create button while importing.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.base.BaseFragment;
import com.solteza.hellopay.bean.ItemOptionBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.bean.WalletBean;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.BitUtil;
import com.solteza.util.DialogUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.EthUtil;
import com.solteza.util.FastBlurUtility;
import com.solteza.util.MyClickableSpan;
import com.solteza.util.StringUtils;
import com.solteza.util.TUtil;
import com.solteza.wallet.RXAccount;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Splitter;
import com.samourai.wallet.hd.HD_Wallet;
import com.samourai.wallet.hd.HD_WalletFactory;
import com.valbevan.DelEditText;
import com.valbevan.RemindDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class ImportByMomeryFragment extends BaseFragment {
    @BindView(R.id.et_memory)
    EditText etMemory;
    @BindView(R.id.et_password)
    DelEditText etPassword;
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
     * Backs the coin list; each item's isChecked flag drives the check mark drawn in convert, and
     * setSelect keeps those flags in step with selectPos.
     */
    private List<ItemOptionBean> itemOptionBeans;
    private BaseQuickAdapter<ItemOptionBean, BaseViewHolder> adapter;
    /**
     * pwd, pwd2 and momery are read from the inputs on each create click, so the import methods
     * always use the text present at that moment.
     */
    String pwd;
    private String pwd2;
    String momery;
    /**
     * Set from the arguments in getBundleExtras, but importWallet2 overwrites it from selectPos
     * before any import uses it.
     */
    String ttype;

    CreateCBHWalletActivity.ViewHolder viewHolder;
    private View xieyiView;
    private Dialog xieyiDialog;
    /**
     * Whether the blur has already been put on the agreement dialog; it is applied on the first
     * show only.
     */
    private boolean isSetBg;
    /**
     * Index of the selected coin item; 0 makes the first list item selected until the user taps
     * another.
     */
    private int selectPos = 0;

    /**
     * Stores the position under "data".
     */
    public static ImportByMomeryFragment newInstance(int position) {
        // getBundleExtras reads this int back and turns it into the ttype string, so position 2
        // becomes "2".
        Bundle args = new Bundle();
        args.putInt("data", position);
        ImportByMomeryFragment fragment = new ImportByMomeryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        StringUtils.setTypeface(etMemory,"T_Regular");
        StringUtils.setTypeface(etSurePassword,"T_Regular");
        StringUtils.setTypeface(etPassword,"T_Regular");
        StringUtils.setTypeface(tvCreateWallet,"T_Medium");
        StringUtils.setTypeface(tvCancel,"T_Medium");
        StringUtils.setTypeface(tvService,"T_Medium");
        // One dialog view is inflated here and reused by both terms links, which only swap its
        // title and body text.
        xieyiView = LayoutInflater.from(mContext).inflate(R.layout.dialog_xieyi, null);
        viewHolder = new CreateCBHWalletActivity.ViewHolder(xieyiView);
        xieyiDialog = DialogUtil.getDialg(mContext, xieyiView, true, true);
        // With cancel disabled, the close button wired below is the only way to dismiss the
        // dialog.
        xieyiDialog.setCancelable(false);
        StringUtils.setTypeface(viewHolder. dialogTitle,"bold");
        viewHolder. dialogClosed.setOnClickListener(v -> {
            xieyiDialog.dismiss();
        });
        // Runs after the dialog setup so the coin-type group is hidden when the host activity
        // reports isFromBefore.
        setGone();

        etMemory.requestFocus();
    }

    public void setGone(){
        // Casts the host to ImportWalletActivity, so this fragment must be hosted by that
        // activity; the null check skips the work when the group view is not bound.
        if(group_coin_type!=null&&((ImportWalletActivity)getActivity()).isFromBefore()){
            group_coin_type.setVisibility(View.GONE);
        }
    }

    public void setFocus(){
        etMemory.requestFocus();
    }

    @Override
    public void initData() {
        itemOptionBeans = new ArrayList<>();

        // The order of these items must match the cases in importWallet2: position 0 imports
        // through importRex, 1 through importBTC, 2 through importETH.
        itemOptionBeans.addAll(ItemOptionBean.getDatas5());

        adapter = new BaseQuickAdapter<ItemOptionBean, BaseViewHolder>(R.layout.item_wallet_type, itemOptionBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ItemOptionBean item) {
                TextView tvWalletType = helper.getView(R.id.tv_wallet_type);
                tvWalletType.setText(item.startData);
                // Puts the item's icon below its label, sized with a 35dp value converted to
                // pixels.
                DisplayUtil.setDrawbleBottom(mContext, tvWalletType, item.startPic, 0, DisplayUtil.dip2px(mContext, 35));

                View iv_check = helper.getView(R.id.iv_check);
                iv_check.setSelected(item.isChecked);
            }
        };
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvContent.setAdapter(adapter);
        // Marks the item at selectPos as checked before any tap, so the list never starts with
        // nothing selected.
        setSelect();
    }

    private void setSelect() {
        // Exactly one item ends up checked: for selectPos 1, items 0 and 2 get false and item 1
        // gets true. The whole list is then redrawn.
        for (int i = 0; i < itemOptionBeans.size(); i++) {
            itemOptionBeans.get(i).isChecked = i == selectPos;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        ttype = String.valueOf(extras.getInt("data"));
    }

    @Override
    public void initListener() {
        SpannableStringBuilder spannableStringBuilder;
        // When the stored language value equals "JP", the two links come first and the "agree"
        // text follows; otherwise "agree" leads and 20 trailing spaces are appended.
        if ("JP".equals(UserInfoBean.getInstance().getValue("com.solteza.hellopay6LANGUAGE_RUN"))){
            spannableStringBuilder = new SpanUtils()
                    .append(getString(R.string.agreement_of_usage)).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(view -> {
                        // Each link loads its own text and title into the shared dialog before
                        // showing it.
                        MyClickableSpan.setText(viewHolder.tvXieyi, getString(R.string.agreement_of_usage_data));
                        viewHolder.dialogTitle.setText(getString(R.string.agreement_of_usage));
                        if (!isSetBg) {
                            FastBlurUtility.set(xieyiDialog, getActivity());
                            isSetBg = true;
                        }
                        xieyiDialog.show();
                    }))
                    .append(getString(R.string.and)).append(getString(R.string.privacy_policy)).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(view -> {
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
        }else{
            spannableStringBuilder = new SpanUtils()
                    .append(getString(R.string.agree))
                    .append(getString(R.string.agreement_of_usage)).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(view -> {
                        MyClickableSpan.setText(viewHolder.tvXieyi, getString(R.string.agreement_of_usage_data));
                        viewHolder.dialogTitle.setText(getString(R.string.agreement_of_usage));
                        if (!isSetBg) {
                            FastBlurUtility.set(xieyiDialog, getActivity());
                            isSetBg = true;
                        }
                        xieyiDialog.show();
                    }))
                    .append(getString(R.string.and)).append(getString(R.string.privacy_policy)).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setClickSpan(new MyClickableSpan(view -> {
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

        // A tap only moves the selection; nothing is imported until the create button is pressed.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectPos = position;
            setSelect();
        });
    }

    /**
     * Built on the first unchecked-agreement click and reused on later ones.
     */
    private RemindDialog dialog2;

    @OnClick({R.id.tv_create_wallet, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_wallet:
                // Appending "" turns the Editable into a String.
                pwd = etPassword.getText() + "";
                pwd2 = etSurePassword.getText() + "";
                momery = etMemory.getText() + "";
                if (TextUtils.isEmpty(momery)) {
                    StringUtils.setTextDelay(view, tv_remind5, R.string.err_input_memo);
                    return;
                }
                boolean flag;
                // Splits on single spaces. "w1 w2 … w12" gives 12 and passes. A trailing space
                // still gives 12, because split drops trailing empty strings. A leading space or a
                // doubled space adds an empty token, which makes 13 and fails.
                int pressLength = momery.split(" ").length;
                flag = momery.contains(" ") && 12 == pressLength;
                // Passing the word count alone is not enough; the phrase must also pass
                // TUtil.validateMnemonic2.
                if (!flag || !TUtil.validateMnemonic2(momery)) {
                    StringUtils.setTextDelay(view, tv_remind5, R.string.input_memo_ok);
                    return;
                }
                // An empty string from getErrorPwdMsg means the password passed; any other text is
                // shown as the error. The last argument is 0 for the password field and 1 for the
                // confirm field.
                String hintPass = StringUtils.getErrorPwdMsg(mContext, pwd, 0);
                if (!TextUtils.isEmpty(hintPass)) {
                    StringUtils.setTextDelay(view, tv_remind5, hintPass);
                    return;
                }
                String hintRepass=StringUtils.getErrorPwdMsg(mContext, pwd2, 1);
                if (!TextUtils.isEmpty(hintRepass)) {
                    StringUtils.setTextDelay(view, tv_remind5, hintRepass);
                    return;
                }
                // Each field has passed on its own; this check requires the two entries to match.
                if (StringUtils.isNotSame(pwd, pwd2)) {
                    StringUtils.setTextDelay(view, tv_remind5, getString(R.string.pwd_not_same));
                    return;
                }
                // The agreement check comes last, so a user who has not ticked the box only sees
                // the dialog after all other input is valid.
                if (!tvPrivacyPolicy.isChecked()) {
                    if (dialog2 == null) {
                        dialog2 = new RemindDialog.RemindDialogBuilder(mContext)
                                .setStartText("OK")
                                .setEndText(getString(R.string.cancel))
                                .setMessage(getString(R.string.remind2))
                                .setBtnType(0)
                                .setCancel(false)
                                .setShowSingle(true)
                                .setPositiveButtonListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                    }
                                })
                                .create();
                    }
                    // Clears any earlier error text so it is not left on screen next to the
                    // dialog.
                    tv_remind5.setText("");
                    dialog2.show();
                    return;
                }

                importWallet2(view);

                break;
            case R.id.tv_cancel:
                // Cancel closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    private void importWallet2(View view) {
        // Maps the list position to a type string: 0 gives "1", 1 gives "0", 2 gives "2". Any
        // other position imports nothing.
        switch (selectPos) {
            case 0:
                ttype = "1";
                importRex(view);
                break;
            case 1:
                ttype = "0";
                importBTC(view);
                break;
            case 2:
                ttype = "2";
                importETH(view);
                break;
        }
    }

    private void importETH(View view) {
        // Derives the account from the phrase with argument 1 and looks up a stored file for it. A
        // non-empty name means this wallet is already present, so a message is shown instead of
        // importing.
        String fileName = EthUtil.getFileName(EthUtil.getAccount(momery, 1));
        if (!TextUtils.isEmpty(fileName)) {
            StringUtils.setTextDelay(view, tv_remind5, getString(R.string.update_wallet_pwd));
        } else {
            importEthWB();
        }
    }

    private void importRex(View view) {
        // Limits the split to 12 pieces; onViewClicked has already required exactly 12 words.
        List<String> result = Splitter.on(" ").limit(12).splitToList(momery);
        showLoadingDialog(getString(R.string.importing), false);
        // Restores the wallet from the words on a background thread; RxHelper.io_main delivers the
        // result to onNext, which then touches views.
        addDispose(Flowable.create(new FlowableOnSubscribe<WalletBean>() {
            @Override
            public void subscribe(FlowableEmitter<WalletBean> e) throws Exception {
                // Skips the restore when the subscription has already been cancelled.
                if (!e.isCancelled()) {
                    WalletBean walletBean=RXAccount.getInstance().restorationWalletByMnemonicWord(result,pwd);
                    e.onNext(walletBean);
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<WalletBean>(){
            @Override
            public void onNext(WalletBean walletBean) {
                super.onNext(walletBean);
                // Looks for a stored wallet with the restored address. If one exists, it hides the
                // loading dialog and shows a message instead of importing again.
                if(WalletUtil.querListByTypeAndAddress(mContext,0,"",walletBean.address).size()>0){
                    hideLoadingDialog();
                    StringUtils.setTextDelay(view, tv_remind5, getString(R.string.update_wallet_pwd));
                }else{
                    // Disabled so a second tap cannot start another import while this one runs.
                    tvCreateWallet.setEnabled(false);
                    RXAccount.importRexWallet(mContext, 0, momery, pwd, ttype, () -> {
                        hideLoadingDialog();
                    });
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Hides the loading dialog on failure, since no onNext will arrive to hide it.
                super.onError(throwable);
                hideLoadingDialog();
            }
        }));

    }

    private void importBTC(View view) {
        // Only one BTC wallet is kept. If one exists, the same phrase gets the password-update
        // message and a different phrase gets the coin-exists message. A failure while reading the
        // stored wallet also gets the coin-exists message.
        if (StringUtils.isHasBtc()) {
            try {
                HD_Wallet hdw = HD_WalletFactory.getInstance(mContext).get();
                if (hdw != null) {
                    if (hdw.getMnemonic().equals(momery)) {
                        StringUtils.setTextDelay(view, tv_remind5, getString(R.string.update_wallet_pwd));
                    } else {
                        StringUtils.setTextDelay(view, tv_remind5, getString(R.string.error_coin_exist, "BTC"));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                StringUtils.setTextDelay(view, tv_remind5, getString(R.string.error_coin_exist, "BTC"));
            }
        } else {
            showLoadingDialog(getString(R.string.importing),false);
            tvCreateWallet.setEnabled(false);
            // pwd2 is used here; it equals pwd once the match check in onViewClicked has passed.
            BitUtil.createWallet(mContext, false, pwd2, "", momery, () -> {
                hideLoadingDialog();
                UserInfoBean.getInstance().setBtcName("BTC-Wallet");
                // After 500 ms, goes to the PIN screen when the stored PIN flag is empty, and to
                // the main screen otherwise.
                AppContext.mHandler.postDelayed(() -> {
                    if (StringUtils.isEmpty(UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_ok"))) {
                        ActivityUtil.restartPinActivity(mContext, 0);
                    } else {
                        ActivityUtil.restartMainActivity(mContext);
                    }
                }, 500);
            });
        }
    }

    /**
     * Shows loading and disables the button before handing the phrase, password and ttype to
     * EthUtil.importWallet. The callback hides the loading dialog.
     */
    private void importEthWB() {
        showLoadingDialog(getString(R.string.importing), false);
        tvCreateWallet.setEnabled(false);
        EthUtil.importWallet(mContext, 0, momery, pwd, ttype, () -> {
            hideLoadingDialog();
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_import_wallet_by_memory;
    }

}
