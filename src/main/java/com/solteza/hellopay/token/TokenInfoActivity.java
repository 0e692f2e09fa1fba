/*
 * Shows one token's balance header, transaction history list and receive dialog, and starts the
 * send flow. initView builds the two layout states, the receive dialog and its copy gesture, then
 * starts the balance query in getBalanc. The base list calls getData page by page at 20 rows and
 * fills each row through convertView. initListener wires history rows to the record screen and
 * makes the receive QR code follow the typed amount. coinModel comes from the bundle and is read
 * by nearly every method, and the dialog views created in initView are reused by onClick and
 * initListener.
 */
package com.solteza.hellopay.token;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity;
import com.solteza.hellopay.bean.CoinBean;
import com.solteza.hellopay.bean.TransBean;
import com.solteza.hellopay.bean.TransList2Bean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.property.PropertyFragment;
import com.solteza.hellopay.property.TransRecordActivity;
import com.solteza.hellopay.trans.TransActivity;
import com.solteza.http.HttpMethods;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseListSubscriber2;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.BigDemicalUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.DecimalInputTextWatcher;
import com.solteza.util.DialogUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.EncodingHandler;
import com.solteza.util.FastBlurUtility;
import com.solteza.util.GlideUtil;
import com.solteza.util.HPSnackbarUtils;
import com.solteza.util.KeyboardUtil;
import com.solteza.util.NumberUtil;
import com.solteza.util.StringUtils;
import com.solteza.wallet.RXAccount;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.valbevan.LlkjToolBar;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class TokenInfoActivity extends BaseListActivity<TransBean> implements
		View.OnClickListener {
	@BindView(R.id.layout_toolbar)LlkjToolBar mToolbar;
	@BindView(R.id.iv_token_logo) ImageView ivTokenLogo;
	@BindView(R.id.main)
	ConstraintLayout constraintLayout;
	@BindView(R.id.btn_record)
	TextView btnRecord;
	@BindView(R.id.tv_token_num)
	TextView tv_token_num;
	@BindView(R.id.no_view_use1)View no_view_use1;
	CoinBean coinModel;

	/**
	 * Target layout state: no_view_use1 is pinned to the top of main at 70dp high. The btn_record
	 * toggle switches between this set and resetConstraintSet.
	 */
	private ConstraintSet applyConstraintSet = new ConstraintSet();
	/**
	 * Copy of the layout as inflated, used to restore the starting state.
	 */
	private ConstraintSet resetConstraintSet = new ConstraintSet();

	private View acceptView;
	private Dialog acceptDialog;
	PropertyFragment.ViewHolder acceptViewHolder;
	/**
	 * Set once the dialog's blurred background has been applied, so the blur is applied only on
	 * the first open.
	 */
	private boolean isSetBg;

	View view;
	/**
	 * Last fetched balance. It is zero after a failed query.
	 */
	private BigDecimal balance;
	/**
	 * Bitmap of the QR code currently shown in the receive dialog. It is replaced on each
	 * regeneration.
	 */
	Bitmap erCodeMap;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_token_info;
	}

	@Override
	public boolean isLoadMore() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		mToolbar.setToolBar(coinModel.name, true, "", R.drawable.ic_finish, false, "", -1);
		mToolbar.setTitleBg(android.R.color.white);

		// Both sets clone the layout before either is changed, so resetConstraintSet keeps the
		// untouched positions.
		resetConstraintSet.clone(constraintLayout);
		applyConstraintSet.clone(constraintLayout);
		applyConstraintSet.connect(R.id.no_view_use1, ConstraintSet.TOP,
				R.id.main, ConstraintSet.TOP, 0);
		applyConstraintSet.constrainHeight(R.id.no_view_use1,DisplayUtil.dip2px(mContext,70));
		// The record button starts selected, so the first click applies applyConstraintSet.
		btnRecord.setSelected(true);

		mSwipeRefresh.setBackgroundColor(ContextCompat.getColor(this, R.color.all_bg));

		//弹窗
		acceptView = LayoutInflater.from(mContext).inflate(R.layout.dialog_accept, null);
		acceptViewHolder = new PropertyFragment.ViewHolder(acceptView);
		acceptDialog = DialogUtil.getDialg(mContext, acceptView, true, true);
		acceptViewHolder.dialogBack.setOnClickListener(this);
		acceptViewHolder.tvAddress.setOnClickListener(this);
		// Handles taps on the right compound drawable (index 2 is the right side). Returning false
		// leaves the event to the normal click path.
		acceptViewHolder.tvAddress.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (acceptViewHolder.tvAddress.getCompoundDrawables()[2] == null) {
					return false;
				}
				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}

				// Counts as a hit only when the tap lands inside the drawable's width at the right
				// edge. For example, with a 300px field and a 48px drawable, x must be over 252.
				if (event.getX() > acceptViewHolder.tvAddress.getWidth()
						- acceptViewHolder.tvAddress.getCompoundDrawables()[2].getBounds().width()) {
					if (!StringUtils.isEmpty(DataUtil.getBlockAddress("1"))) {
						if (acceptDialog != null) KeyboardUtil.closeKeyboard(acceptDialog);
						StringUtils.copyString(DataUtil.getBlockAddress("1"));
						HPSnackbarUtils.showMsgOk(mContext, R.string.copy_ok, R.drawable.ic_copy_ok,acceptView);
					}
					return true;
				}
				return true;
			}
		});

		acceptViewHolder.tvCoinType.setText(coinModel.symbol);
		// Limits the amount input through DecimalInputTextWatcher using the values 15 and 4.
		acceptViewHolder.tvAcceptNum.addTextChangedListener(new DecimalInputTextWatcher(acceptViewHolder.tvAcceptNum, 15, 4));

		// Placeholder shown until getBalanc replaces it.
		tv_token_num.setText("0" + "\n" + coinModel.symbol);
		GlideUtil.loadImage(ivTokenLogo, coinModel.bgimg);
		getBalanc();
	}

	@Override
	public void addViewForAdapter() {
		super.addViewForAdapter();
		// Kept in a field so getData can later change its tv_remind text after success or failure.
		view = LayoutInflater.from(mContext).inflate(R.layout.adapter_empty, null);
		adapter.setEmptyView(view);
	}

	/**
	 * Fetches the token balance once for the user's address, the trimmed contract address and the
	 * symbol, then writes it to the header and to coinModel.balance.
	 */
	public void getBalanc(){
		addDispose(Flowable.create(new FlowableOnSubscribe<String>() {
			@Override
			public void subscribe(FlowableEmitter<String> e) throws Exception {
				// Skips the lookup if the subscriber has already cancelled. Otherwise it emits
				// exactly one value and completes, so ERROR backpressure has nothing to buffer.
				if (!e.isCancelled()){
					e.onNext(RXAccount.getInstance().getTokenBalance(UserInfoBean.getInstance().getCbhAddress(),coinModel.address.trim(),coinModel.symbol));
					e.onComplete();
				}
			}
		}, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<String>() {
			@Override
			public void onNext(String s) {
				super.onNext(s);
				// The returned string is parsed as a BigDecimal and stored both as the display
				// number and as the scaled value on coinModel.
				balance = new BigDecimal(s);
				coinModel.balance = BigDemicalUtil.getScaleData(balance);
				tv_token_num.setText(BigDemicalUtil.getShowNumberCoin(balance,"")+ "\n" + coinModel.symbol);
			}

			@Override
			public void onError(Throwable t) {
				super.onError(t);
				// On failure the header falls back to a zero balance rather than keeping the
				// placeholder.
				balance = new BigDecimal("0");
				coinModel.balance = BigDemicalUtil.getScaleData(balance);
				tv_token_num.setText(BigDemicalUtil.getShowNumberCoin(balance,"")+ "\n" + coinModel.symbol);
			}
		}));
	}

	@Override
	public void getBundleExtras(Bundle extras) {
		// Every later use of coinModel dereferences it, so the "dat0" extra must carry a CoinBean.
		coinModel = (CoinBean) extras.getSerializable("dat0");
	}

	@Override
	protected int getItemLayout() {
		return R.layout.rv_item_trendrecord;
	}

	@Override
	protected void convertView(final BaseViewHolder helper, TransBean trendrecode) {
		// A row counts as sent when its source address equals the address under key "1". Anything
		// else is shown as received.
		final boolean isSend = DataUtil.getBlockAddress("1").equals(trendrecode.source_address);
		ImageView ivOrder = helper.getView(R.id.iv_order);
		TextView tvNum = helper.getView(R.id.tv_num);

		helper.setText(R.id.tv_time, trendrecode.close_time);
		// The selected state styles sent amounts differently from received ones. The status text
		// is selected only on failure.
		tvNum.setSelected(isSend);
		if (isSend) {
			ivOrder.setSelected(false);
			helper.setText(R.id.tv_address, "To:" + trendrecode.dest_address);
			tvNum.setText("-" + trendrecode.amount);
			if (StringUtils.isTransOk(trendrecode.error_code)) {
				helper.setText(R.id.tv_order_statu, R.string.send_ok);
				helper.getView(R.id.tv_order_statu).setSelected(false);
			} else {
				helper.setText(R.id.tv_order_statu, R.string.send_fail);
				helper.getView(R.id.tv_order_statu).setSelected(true);
			}
		} else {
			ivOrder.setSelected(true);
			helper.setText(R.id.tv_address, "From:" + trendrecode.source_address);
			tvNum.setText("+" + trendrecode.amount);
			if (StringUtils.isTransOk(trendrecode.error_code)) {
				helper.setText(R.id.tv_order_statu, R.string.accept_ok);
				helper.getView(R.id.tv_order_statu).setSelected(false);
			} else {
				helper.setText(R.id.tv_order_statu, R.string.accept_fail);
				helper.getView(R.id.tv_order_statu).setSelected(true);
			}
		}
	}

	@Override
	protected void getData() {
		// Requests one page of 20 token transactions. The subscriber is told whether this is page
		// 1, so the first page can be treated as a refresh.
		addDispose(HttpMethods.getInstance().getHttpService().addressTxToken2(UserInfoBean.getInstance().getCbhAddress(),coinModel.address.trim(),coinModel.symbol,page,20)
				.compose(RxHelper.io_main())
				.subscribeWith(new BaseListSubscriber2<TransList2Bean>(this, page == 1, page) {
					@Override
					public void onNext(TransList2Bean transList) {
						super.onNext(transList);
						// Rows are added only for code 200, and only then does the empty view say
						// there is no history. On error its text is cleared.
						if (transList.code == 200) {
							doData(transList.data.tx);
							((TextView) view.findViewById(R.id.tv_remind)).setText(R.string.no_history);
						}
					}

					@Override
					public void onError(Throwable t) {
						super.onError(t);
						((TextView) view.findViewById(R.id.tv_remind)).setText("");
					}
				}));
	}

	@Override
	public void initListener() {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Bundle bundle = new Bundle();
				// Only mArr[1] is read, so data1 is always 3, converted by NumberUtil.getIntByStr.
				String[] mArr = new String[]{"1", "3"};
				bundle.putSerializable("dat0", (Serializable) datas
						.get(position));
				bundle.putInt("data1", NumberUtil.getIntByStr(mArr[1]));
				bundle.putString("data2", coinModel.symbol);
				ActivityUtil.startActivity(mContext, TransRecordActivity.class, bundle);
			}
		});

		// Regenerate the receive QR code whenever the entered amount settles on a valid number
		addDispose(RxTextView.textChanges(acceptViewHolder.tvAcceptNum)
				.debounce(400, TimeUnit.MILLISECONDS)
				.filter(new Predicate<CharSequence>() {
					@Override
					public boolean test(CharSequence mCharSequence) throws Exception {
						String sMountText = mCharSequence.toString().trim();
						return (NumberUtil.isDouble(sMountText) || StringUtils.isEmpty(sMountText));
					}
				})
				.switchMap(new Function<CharSequence, Observable<String>>() {
					@Override
					public Observable<String> apply(CharSequence mCharSequence) throws Exception {
						// Re-reads the field's current text instead of using the debounced value.
						return Observable.just(String.valueOf(acceptViewHolder.tvAcceptNum.getText()));
					}
				}).subscribe(s -> {
			// debounce emits on RxJava's computation scheduler by default, so the ImageView update
			// is posted to the UI thread.
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					erCodeMap = EncodingHandler.generateQR(mContext,
							DataUtil.getErCodeTokenData(acceptViewHolder.tvAcceptNum.getText() + "",coinModel.symbol));
					acceptViewHolder.ivErcode.setImageBitmap(erCodeMap);
				}
			});
		}));
	}

	@Override
	@OnClick({R.id.btn_record,R.id.btn_send,R.id.btn_accept})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_accept:
				// Without an address under key "3" the dialog does not open.
				if (StringUtils.isEmpty(DataUtil.getBlockAddress("3"))) return;
				acceptViewHolder.tvAddress.setText(DataUtil.getBlockAddress("3"));
				// Each opening starts from an amount of "0". Clearing the field afterwards passes
				// the empty-text filter, which redraws the code with an empty amount after 400 ms.
				erCodeMap = EncodingHandler.generateQR(mContext,DataUtil.getErCodeTokenData("0",coinModel.symbol));
				acceptViewHolder.ivErcode.setImageBitmap(erCodeMap);
				acceptViewHolder.tvAcceptNum.setText("");
				if (!isSetBg){
					FastBlurUtility.set(acceptDialog,this);
					isSetBg = true;
				}
				acceptDialog.show();
				break;
			case R.id.dialog_back:
				if (StringUtils.isEmpty(DataUtil.getBlockAddress("1"))) return;
				KeyboardUtil.closeKeyboard(acceptDialog);
				acceptDialog.dismiss();
				break;
			case R.id.btn_record:
				// Animates the change between the two constraint sets. Selected means the reset
				// state is showing, and the button's selection is flipped after each apply.
				TransitionManager.beginDelayedTransition(constraintLayout);
				if (btnRecord.isSelected()) {
					applyConstraintSet.applyTo(constraintLayout);
					btnRecord.setText(getString(R.string.order_record2,coinModel.symbol));
				} else {
					resetConstraintSet.applyTo(constraintLayout);
					btnRecord.setText(getString(R.string.order_record2,""));
				}
				btnRecord.setSelected(!btnRecord.isSelected());
				break;
			case R.id.btn_send:
				// The blurred backdrop is passed through the static MainActivity.blurBg before
				// TransActivity starts.
				MainActivity.blurBg = FastBlurUtility.getBlurBackgroundDrawer(this);
				ActivityUtil.startActivity(mContext, TransActivity.class,"3",coinModel.address.trim(),coinModel.symbol);
				break;
			default:
				break;

		}
	}
}
