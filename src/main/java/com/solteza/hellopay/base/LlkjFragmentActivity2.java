/*
 * Hosts one fragment picked by the numeric string extra "dat0", but only type 6 maps to a
 * fragment: a PinFragment built with 6 and added to fl_contanier in initView. A "data1" extra is
 * stored as the title and shows the toolbar; without it the toolbar is hidden. The static starters
 * pass the type and optional title through ActivityUtil. When type is 6, back exits the app.
 */
package com.solteza.hellopay.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.login.PinFragment;
import com.solteza.util.ActivityUtil;
import com.solteza.util.AppManager;
import com.valbevan.LlkjToolBar;

public class LlkjFragmentActivity2 extends BaseActivity {

  private int type;
  private String title;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_fragment;
  }

  @BindView(R.id.layout_toolbar)
  LlkjToolBar mToolbar;

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    // A missing or non-numeric "dat0" makes parseInt throw.
    type = Integer.parseInt(getIntent().getStringExtra("dat0"));
    if (getIntent().hasExtra("data1")) {
      title = getIntent().getStringExtra("data1");
      mToolbar.setVisibility(View.VISIBLE);
    } else {
      mToolbar.setVisibility(View.GONE);
    }
    BaseFragment fragment = getFragment(type);
    getSupportFragmentManager().beginTransaction().add(R.id.fl_contanier, fragment).commit();
  }

  @Override
  public void initListener() {

  }

  @Override
  public void getBundleExtras(Bundle extras) {

  }

  private BaseFragment getFragment(int itemId) {
    // Any type other than 6 leaves fragment null.
    BaseFragment fragment=null;
    switch (itemId) {

      case 6:
        fragment = PinFragment.newInstance(itemId);
        break;
    }
    return fragment;
  }

  public static void startActivity(Context context, String type) {
    ActivityUtil.startActivity(context, LlkjFragmentActivity2.class, type);
  }
  public static void startActivity(Context context, String type, String title) {
    ActivityUtil.startActivity(context, LlkjFragmentActivity2.class, type, title);
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Consumes back and exits the app instead of only finishing this activity.
      if (type==6){
        AppManager.getAppManager().appExit();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
