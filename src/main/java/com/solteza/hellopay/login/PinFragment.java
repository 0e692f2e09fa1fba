/*
 * Collects a six-digit PIN from a PinEntryView keypad, shows how many digits are typed as a row of
 * dot images, and acts on the sixth digit according to the mode read from the "data" argument.
 * Modes chain by starting LlkjFragmentActivity with the next mode number: 0 saves a draft PIN and
 * moves to 1, which must match the draft to promote it to the saved PIN; 3 checks the saved PIN
 * and moves to 4, which saves a new draft and moves to 5 to confirm it. Modes 2 and 6 check the
 * saved PIN and count misses toward a lockout. All PIN data lives in UserInfoBean key-value
 * entries under fixed keys, while passPhrase holds the digits typed so far and clearData resets
 * both it and the dots.
 */
package com.solteza.hellopay.login;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.base.BaseFragment;
import com.solteza.hellopay.base.LlkjFragmentActivity;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.setting.PinUpdateOkActivity;
import com.solteza.util.ActivityUtil;
import com.solteza.util.NumberUtil;
import com.solteza.util.StringUtils;
import com.valbevan.PinEntryView;

public class PinFragment extends BaseFragment {

    /**
     * Stores the mode under "data", the same key getBundleExtras reads into type, so the two keys
     * must stay in step.
     */
    public static PinFragment newInstance(int typeLanuch) {
        Bundle arguments = new Bundle();
        arguments.putInt("data", typeLanuch);
        PinFragment fragment = new PinFragment();
        fragment.setArguments(arguments);
        return fragment;

    }


    @BindView(R.id.passphrase_mask_container)
    LinearLayout maskPassPhraseContainer;
    @BindView(R.id.pin_entry_view)
    PinEntryView entryView;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Receives the current digit string after every added or cleared digit, only when non-null.
     */
    private onPinEntryListener mListener;
    /**
     * Holds one dot per PIN position and is rebuilt by initMaskView; addKeyText indexes it from 0
     * to maxLength - 1, so its length must equal maxLength.
     */
    private ImageView[] pinEntries;

    /**
     * Holds the digits typed so far; every full-length branch compares or stores its whole
     * content.
     */
    private StringBuilder passPhrase = new StringBuilder("");
    /**
     * 0 开始 1确定 2开始(pin锁) 3设置修改 4修改-》原 5修改-》新 6确定pin锁
     */
    private int type = 0;
    /**
     * Sets both the number of dots drawn and the length that triggers the mode handling below.
     */
    private int maxLength = 6;
    /**
     * Counts wrong entries in modes 2 and 6 in this instance only, so it restarts at zero when the
     * fragment is recreated; the persisted counter is the pin_lock_count key.
     */
    private int count;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_pin_entry;
    }

    @Override
    public void initView() {
        // Runs first so pinEntries exists before any key press reaches addKeyText.
        initMaskView();
        StringUtils.setTypeface(tv_describe, "bold");

        entryView.setEntryListener(new PinEntryView.pinEntryListener() {
            @Override
            public void onPinEntered(String digit, View view) {
                // The dots and the listener are updated before the length check, so the sixth dot
                // shows even when a branch then navigates away.
                passPhrase = passPhrase.append(digit);
                addKeyText();
                propagateToActivity();
                // Only an entry of exactly maxLength digits is acted on; shorter entries just
                // update the dots.
                if (passPhrase.length() == maxLength) {
                    if (type == 0) {
                        // Mode 0 starts mode 1 and saves this entry as the draft PIN under the pin
                        // key, which mode 1 compares against.
                        LlkjFragmentActivity.
                                startActivity(mContext, String.valueOf(1));
                        UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin",
                                passPhrase.toString());
                        // The reset comes 500 ms later and without the shake animation, because
                        // this entry was accepted.
                        AppContext.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearData(false);
                            }
                        }, 500);

                    } else if (type == 1) {//二次确定新创建钱包的pin
                        // In mode 1 a match copies the draft to pin_ok, restarts the main activity
                        // and empties the draft key; a miss shakes, clears and stays in mode 1.
                        String pin1 = UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin");
                        if (pin1.equals(passPhrase.toString())) {
                            UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin_ok",
                                    passPhrase.toString());
                            ActivityUtil.restartMainActivity(mContext);
                            UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin",
                                    "");
                        } else {
                            clearData();
                        }
                    } else if (type == 2) {//pin锁

                        // Mode 2 compares against the saved PIN; a match restarts the main
                        // activity and resets the persisted lock count to "0".
                        String pin = UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_ok");

                        if (pin.equals(passPhrase.toString())) {
                            ActivityUtil.restartMainActivity(mContext);
                            UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin_lock_count",
                                    String.valueOf(0));
                        } else {
                            // A miss shakes and clears. On the fifth miss in this instance the
                            // local count resets, PinUpdateOkActivity opens with "1", the current
                            // epoch milliseconds are saved as the lock time, and the persisted
                            // lock count rises by one.
                            count++;
                            clearData();

                            if (count == 5) {
                                count = 0;
                                ActivityUtil.startActivity(mContext,
                                        PinUpdateOkActivity.class, new String[]{"1"});
                                UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin_lock_time",
                                        String.valueOf(System.currentTimeMillis()));

                                // Example: a stored lock count of "2" becomes "3" after this
                                // lockout.
                                int lookCount = NumberUtil.getIntByStr(UserInfoBean.getInstance().
                                        getValue("com.solteza.hellopay6app_pin_lock_count")) + 1;

                                UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin_lock_count",
                                        String.valueOf(lookCount));

                            }
                        }
                    } else if (type == 3) {//⒈输入原始密码

                        // Mode 3 checks the current PIN before a change; a match starts mode 4 and
                        // clears without shaking after 500 ms.
                        String pin = UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_ok");
                        if (pin.equals(passPhrase.toString())) {
                            LlkjFragmentActivity.
                                    startActivity(mContext, String.valueOf(4));

                            AppContext.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clearData(false);
                                }
                            }, 500);
                        } else {
                            clearData();
                        }
                    } else if (type == 4) {//2输入新密码
                        // Mode 4 accepts any six digits without comparison, saves them as the
                        // draft under the pin key and starts mode 5.
                        LlkjFragmentActivity.
                                startActivity(mContext, String.valueOf(5));
                        UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin",
                                passPhrase.toString());
                        AppContext.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearData(false);
                            }
                        }, 500);
                    } else if (type == 5) {//3在次输入新密码
                        // In mode 5 a match copies the draft to pin_ok, empties the draft key and
                        // opens PinUpdateOkActivity with "0"; a miss shakes and clears.
                        String pin = UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin");
                        if (pin.equals(passPhrase.toString())) {
                            UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin_ok",
                                    passPhrase.toString());
                            UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin",
                                    "");
                            ActivityUtil.startActivity(mContext, PinUpdateOkActivity.class,
                                    new String[]{"0"});
                        } else {
                            clearData();
                        }
                    } else if (type == 6) {//pin锁

                        // Mode 6 checks the saved PIN like mode 2, but a match only resets the
                        // lock count and finishes the hosting activity instead of restarting the
                        // main one.
                        String pin = UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_ok");
                        if (pin.equals(passPhrase.toString())) {
                            UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin_lock_count",
                                    String.valueOf(0));
                            getActivity().finish();

                        } else {
                            count++;
                            clearData();

                            // Applies the same five-miss lockout as mode 2, sharing the persisted
                            // lock time and count keys.
                            if (count == 5) {
                                count = 0;
                                ActivityUtil.startActivity(mContext,
                                        PinUpdateOkActivity.class, new String[]{"1"});
                                UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin_lock_time",
                                        String.valueOf(System.currentTimeMillis()));

                                int lookCount = NumberUtil.getIntByStr(UserInfoBean.getInstance().
                                        getValue("com.solteza.hellopay6app_pin_lock_count")) + 1;

                                UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin_lock_count",
                                        String.valueOf(lookCount));

                            }
                        }
                    }
                }

            }

        });

        // Inside this method the parameter named type hides the mode field. CLEAR removes the last
        // digit, and any other KeyClearTypes value empties the whole entry.
        entryView.setClearListener(new PinEntryView.pinClearListener() {

            @Override
            public void onPinClear(PinEntryView.KeyClearTypes type) {
                if (type == PinEntryView.KeyClearTypes.CLEAR) {
                    // Skips the delete when nothing is typed, since deleteCharAt(-1) would throw
                    // StringIndexOutOfBoundsException.
                    if (passPhrase.length() - 1 >= 0) {
                        passPhrase.deleteCharAt(passPhrase.length() - 1);
                    }
                } else
                    passPhrase.setLength(0);

                propagateToActivity();
                addKeyText();
            }

        });

    }


    /**
     * The shaking variant, used after every wrong entry.
     */
    private void clearData() {

        clearData(true);
    }

    /**
     * Optionally shakes the dot row, empties passPhrase and rebuilds the dots. If the activity is
     * gone or finishing, initMaskView returns early, so a delayed call still empties passPhrase
     * but leaves the old views.
     */
    private void clearData(boolean shake) {

        if (shake) {
            maskPassPhraseContainer.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.shake));
        }
        passPhrase.delete(0, passPhrase.length());
        initMaskView();
    }


    /**
     * Positions below the current length get a white ADD colour filter on their drawable, and the
     * rest get a fresh plain dot. Example: with 2 digits, indices 0 and 1 are tinted and 2 to 5
     * are reset.
     */
    private void addKeyText() {
        for (int i = 0; i < maxLength; i++) {
            if (passPhrase.toString().length() > i) {
                pinEntries[i].getDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.ADD);
            } else {
                pinEntries[i].setImageDrawable(getActivity().getDrawable(R.drawable.circle_dot_white));
            }
        }


        // Enabled only while at least one digit is held, matching the disabled state initMaskView
        // leaves.
        entryView.setEnabled(passPhrase.length() > 0);
    }

    private void propagateToActivity() {
        if (mListener != null) {
            mListener.PinEntry(passPhrase.toString());
        }
    }


    /**
     * Returns early without an attached, running activity, because getActivity() supplies the
     * context for the new views.
     */
    private void initMaskView() {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // Old dots are removed before new ones are added, so repeated calls never grow the row
        // beyond maxLength.
        maskPassPhraseContainer.removeAllViews();
        pinEntries = new ImageView[maxLength];
        for (int i = 0; i < maxLength; i++) {
            pinEntries[i] = new ImageView(getActivity());
            pinEntries[i].setImageDrawable(getResources().getDrawable(R.drawable.circle_dot_white));
            LinearLayout.LayoutParams   params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.
                    WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 30 on the left and 8 on the right of each dot.
            params.setMargins(30, 0, 8, 0);
            maskPassPhraseContainer.addView(pinEntries[i], params);
        }
        entryView.setEnabled(false);

    }




    @Override
    public void getBundleExtras(Bundle bundle) {
        // Bundle.getInt returns 0 when "data" is absent, so a missing argument means mode 0. Modes
        // 1, 3, 4 and 5 show the close button, while 0, 2, 6 and any other value hide it; only
        // mode 3 resets the miss count.
        type = bundle.getInt("data");
        if (type == 3) {
            count = 0;
            tv_describe.setText(R.string.now_pin);
            iv_close.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            tv_describe.setText(R.string.pin_remind3);
            iv_close.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            tv_describe.setText(R.string.pin_remind2);
            iv_close.setVisibility(View.VISIBLE);
        } else if (type == 6 || type == 2) {
            tv_describe.setText(R.string.pin_remind3);
            iv_close.setVisibility(View.INVISIBLE);
        } else {
            tv_describe.setText(type == 1 ? getString(R.string.pin_remind2) :
                    getString(R.string.pin_remind));
            iv_close.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        }


    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {
        // Closing only finishes the hosting activity and leaves any stored PIN keys as they are.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }


    /**
     * Implemented by a host that wants the digit string after every change.
     */
    public interface onPinEntryListener {
        void PinEntry(String pin);
    }


}
