/*
 * Fills each view field of an adapter ViewHolder by finding its id in an inflated item view and
 * casting it to the field's type, then clears those fields on unbind. The constructor must run
 * before unbind. Because the first unbind drops its reference to the holder, a second call throws
 * instead of nulling fields again.
 */
package com.solteza.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;

public class ApplicationRecommendAdater$ViewHolder_ViewBinding implements Unbinder
{
    private ApplicationRecommendAdater.ViewHolder target;
    
    @UiThread
    public ApplicationRecommendAdater$ViewHolder_ViewBinding(final ApplicationRecommendAdater.ViewHolder target, final View view) {
        this.target = target;
        // Fails with an exception that names the quoted field when the id is absent from the view
        // or has a different type.
        target.ivBgOne = Utils.findRequiredViewAsType(view, R.id.iv_bg_one, "field 'ivBgOne'", ImageView.class);
        target.tvDataOne = Utils.findRequiredViewAsType(view, R.id.tv_data_one, "field 'tvDataOne'", TextView.class);
        target.tvDataTwo = Utils.findRequiredViewAsType(view, R.id.tv_data_two, "field 'tvDataTwo'", TextView.class);
        target.tvDataThree = Utils.findRequiredViewAsType(view, R.id.tv_data_three, "field 'tvDataThree'", ImageView.class);
        target.tvDataFour = Utils.findRequiredViewAsType(view, R.id.tv_data_four, "field 'tvDataFour'", TextView.class);
        target.tvApplicationTitle = Utils.findRequiredViewAsType(view, R.id.tv_application_title, "field 'tvApplicationTitle'", TextView.class);
        target.tvDataFive = Utils.findRequiredViewAsType(view, R.id.tv_data_five, "field 'tvDataFive'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        final ApplicationRecommendAdater.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields is what makes a repeated unbind reach the
        // exception above.
        this.target = null;
        target.ivBgOne = null;
        target.tvDataOne = null;
        target.tvDataTwo = null;
        target.tvDataThree = null;
        target.tvDataFour = null;
        target.tvApplicationTitle = null;
        target.tvDataFive = null;
    }
}
