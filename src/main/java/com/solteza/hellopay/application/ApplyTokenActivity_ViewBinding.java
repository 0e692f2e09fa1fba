/*
 * Binds the widgets of an ApplyTokenActivity layout to that activity's fields, wires click
 * handling, and undoes both in unbind. The constructor looks up each view by id in a source
 * hierarchy, casts it to the field's type and stores it on the target. Seven clickable views also
 * get a debounced listener that passes the clicked view to the target's onViewClicked(View), which
 * must tell them apart by id. Those seven views are also kept in this object's own fields so
 * unbind can detach their listeners after clearing every target field. Binding must run on the UI
 * thread after the layout exists, and unbind may run only once.
 */
package com.solteza.hellopay.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.LlkjToolBar;

public class ApplyTokenActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ApplyTokenActivity target;

  /**
   * This and the six view fields below hold the clickable views only so that unbind can later
   * remove the listeners attached to them.
   */
  private View view2131231272;

  private View view2131231273;

  private View view2131231280;

  private View view2131231291;

  private View view2131231286;

  private View view2131230953;

  private View view2131230950;

  @UiThread
  public ApplyTokenActivity_ViewBinding(ApplyTokenActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyTokenActivity_ViewBinding(final ApplyTokenActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is absent
    // from the source tree. The AsType variant also throws when the view is of another class, so a
    // layout change shows up at bind time rather than as a later NullPointerException.
    target.viewTitleBg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'viewTitleBg'");
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", LlkjToolBar.class);
    target.tvAllName = Utils.findRequiredViewAsType(source, R.id.tv_all_name, "field 'tvAllName'", TextView.class);
    target.ivCoinLogo = Utils.findRequiredViewAsType(source, R.id.iv_coin_logo, "field 'ivCoinLogo'", ImageView.class);
    target.etTokenName = Utils.findRequiredViewAsType(source, R.id.et_token_name, "field 'etTokenName'", EditText.class);
    target.rgIcon = Utils.findRequiredViewAsType(source, R.id.rg_icon, "field 'rgIcon'", RadioGroup.class);
    // A clickable view is fetched once, untyped, then cast into the field and kept in the local,
    // so the same instance fills the field, is retained and receives the listener; the description
    // names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_add_icon, "field 'tvAddIcon' and method 'onViewClicked'");
    target.tvAddIcon = Utils.castView(view, R.id.tv_add_icon, "field 'tvAddIcon'", TextView.class);
    view2131231272 = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call this same handler with the clicked view, so the handler has to
        // branch on that view's id.
        target.onViewClicked(v);
      }
    });
    target.etTokenUnit = Utils.findRequiredViewAsType(source, R.id.et_token_unit, "field 'etTokenUnit'", EditText.class);
    target.rgToken = Utils.findRequiredViewAsType(source, R.id.rg_token, "field 'rgToken'", RadioGroup.class);
    target.etTokenNum = Utils.findRequiredViewAsType(source, R.id.et_token_num, "field 'etTokenNum'", EditText.class);
    target.etTokenName2 = Utils.findRequiredViewAsType(source, R.id.et_token_name2, "field 'etTokenName2'", EditText.class);
    target.etTokenNameUrl = Utils.findRequiredViewAsType(source, R.id.et_token_name_url, "field 'etTokenNameUrl'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etImportantName = Utils.findRequiredViewAsType(source, R.id.et_important_name, "field 'etImportantName'", EditText.class);
    target.etTokenDescribe = Utils.findRequiredViewAsType(source, R.id.et_token_describe, "field 'etTokenDescribe'", EditText.class);
    target.rgJoinMarker = Utils.findRequiredViewAsType(source, R.id.rg_join_marker, "field 'rgJoinMarker'", RadioGroup.class);
    target.rgIcoIdea = Utils.findRequiredViewAsType(source, R.id.rg_ico_idea, "field 'rgIcoIdea'", RadioGroup.class);
    target.rgOne4 = Utils.findRequiredViewAsType(source, R.id.rg_one4, "field 'rgOne4'", RadioButton.class);
    target.rgTwo4 = Utils.findRequiredViewAsType(source, R.id.rg_two4, "field 'rgTwo4'", RadioButton.class);
    target.rgHadToken = Utils.findRequiredViewAsType(source, R.id.rg_had_token, "field 'rgHadToken'", RadioGroup.class);
    target.noView3 = Utils.findRequiredViewAsType(source, R.id.no_view3, "field 'noView3'", TextView.class);
    target.rgOne5 = Utils.findRequiredViewAsType(source, R.id.rg_one5, "field 'rgOne5'", RadioButton.class);
    target.rgTwo5 = Utils.findRequiredViewAsType(source, R.id.rg_two5, "field 'rgTwo5'", RadioButton.class);
    target.rgWhitePager = Utils.findRequiredViewAsType(source, R.id.rg_white_pager, "field 'rgWhitePager'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_add_white_pager, "field 'tvAddWhitePager' and method 'onViewClicked'");
    target.tvAddWhitePager = Utils.castView(view, R.id.tv_add_white_pager, "field 'tvAddWhitePager'", EditText.class);
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cch, "field 'tv_cch' and method 'onViewClicked'");
    target.tv_cch = Utils.castView(view, R.id.tv_cch, "field 'tv_cch'", TextView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btc, "field 'tv_btc' and method 'onViewClicked'");
    target.tv_btc = Utils.castView(view, R.id.tv_btc, "field 'tv_btc'", TextView.class);
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cch_check, "field 'iv_cch_check' and method 'onViewClicked'");
    target.iv_cch_check = Utils.castView(view, R.id.iv_cch_check, "field 'iv_cch_check'", ImageView.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btc_check, "field 'iv_btc_check' and method 'onViewClicked'");
    target.iv_btc_check = Utils.castView(view, R.id.iv_btc_check, "field 'iv_btc_check'", ImageView.class);
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last and without a click handler, so it needs no retained view field.
    target.et_dbj_num = Utils.findRequiredViewAsType(source, R.id.et_dbj_num, "field 'et_dbj_num'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyTokenActivity target = this.target;
    // target is cleared before the fields are reset so that a second unbind throws here instead of
    // working on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected with the activity; the activity must
    // not use these fields after unbind.
    target.viewTitleBg = null;
    target.layoutToolbar = null;
    target.tvAllName = null;
    target.ivCoinLogo = null;
    target.etTokenName = null;
    target.rgIcon = null;
    target.tvAddIcon = null;
    target.etTokenUnit = null;
    target.rgToken = null;
    target.etTokenNum = null;
    target.etTokenName2 = null;
    target.etTokenNameUrl = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etImportantName = null;
    target.etTokenDescribe = null;
    target.rgJoinMarker = null;
    target.rgIcoIdea = null;
    target.rgOne4 = null;
    target.rgTwo4 = null;
    target.rgHadToken = null;
    target.noView3 = null;
    target.rgOne5 = null;
    target.rgTwo5 = null;
    target.rgWhitePager = null;
    target.tvAddWhitePager = null;
    target.tvApply = null;
    target.tv_cch = null;
    target.tv_btc = null;
    target.iv_cch_check = null;
    target.iv_btc_check = null;
    target.et_dbj_num = null;

    // Removing each listener breaks the path from the view to the anonymous listener, which
    // captures the final target parameter; each retained view field is then nulled too.
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}
