/*
 * Connects TokenInfoActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the record, send and accept buttons to the activity's onClick. The three button views
 * are kept in fields so that unbind can detach their listeners. unbind then clears every bound
 * field, and it can run only once per binding.
 */
package com.solteza.hellopay.token;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity_ViewBinding;
import com.valbevan.LlkjToolBar;

public class TokenInfoActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private TokenInfoActivity target;

  private View btnRecordView;
  private View btnSendView;
  private View btnAcceptView;

  @UiThread
  public TokenInfoActivity_ViewBinding(TokenInfoActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokenInfoActivity_ViewBinding(final TokenInfoActivity target, View source) {
    // The parent binding runs first and binds the base list activity's own fields.
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", LlkjToolBar.class);
    target.ivTokenLogo = Utils.findRequiredViewAsType(source, R.id.iv_token_logo, "field 'ivTokenLogo'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.main, "field 'constraintLayout'", ConstraintLayout.class);
    View view;
    // btn_record is both a field and a click target, so it is found once, cast to TextView and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onClick'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", TextView.class);
    btnRecordView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_token_num = Utils.findRequiredViewAsType(source, R.id.tv_token_num, "field 'tv_token_num'", TextView.class);
    // Bound as a plain View because it has no field type beyond View.
    target.no_view_use1 = Utils.findRequiredView(source, R.id.no_view_use1, "field 'no_view_use1'");
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onClick'");
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TokenInfoActivity target = this.target;
    // A second call finds target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.ivTokenLogo = null;
    target.constraintLayout = null;
    target.btnRecord = null;
    target.tv_token_num = null;
    target.no_view_use1 = null;

    // Listeners are removed from the stored views so the buttons no longer point at the activity.
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;

    // The parent's fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
