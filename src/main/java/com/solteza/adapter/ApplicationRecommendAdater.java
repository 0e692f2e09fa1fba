/*
 * Supplies ViewPager pages, one per DappBean in the list. Each page is inflated from a layout,
 * filled with two images and some text, and added to the container. The page view itself serves as
 * the key object, so the identity check and the removal work on the same view that was added. The
 * click listener field is read at click time, so it may be set before or after pages are built.
 */
package com.solteza.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solteza.hellopay.R;
import com.solteza.hellopay.bean.DappBean;
import com.solteza.util.GlideUtil;
import com.solteza.util.StringUtils;

import java.util.List;

public class ApplicationRecommendAdater extends PagerAdapter {

    /**
     * Held by reference, so the page count follows any later change to this list.
     */
    private List<DappBean> datas;
    private Context context;

    public ApplicationRecommendAdater(List<DappBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity is enough because instantiateItem returns the exact view it adds.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With a null parent, the layout_* attributes on the layout's root are not applied; the
        // container supplies the layout parameters when the view is added below.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_application_recommend, null);
        // Captures this page's position. A listener set later is still used, and clicks are
        // ignored while none is set.
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position);
            }
        });
        DappBean entity = datas.get(position);
        // A new holder is built for every page and is not kept; it only gives typed access to the
        // views while they are filled.
        ViewHolder viewHolder = new ViewHolder(view);
        // tvDataThree is an ImageView and receives the logo, while ivBgOne receives the cover.
        // Both paths are expanded through getFullUrl before loading.
        GlideUtil.loadImage(viewHolder.tvDataThree, StringUtils.getFullUrl(entity.logo));
        GlideUtil.loadImage(viewHolder.ivBgOne, StringUtils.getFullUrl(entity.cover));
        viewHolder.tvApplicationTitle.setText(entity.title);
        viewHolder.tvDataFive.setText(entity.intro);
        viewHolder.tvDataFour.setText(R.string.look_detail);
        // Lets a long intro be scrolled by touch inside its TextView.
        viewHolder.tvDataFive.setMovementMethod(ScrollingMovementMethod.getInstance());
        container.addView(view);
        return view;
    }

    /**
     * Its fields are assigned by the generated ViewBinding class when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_bg_one)
        ImageView ivBgOne;
        @BindView(R.id.tv_data_one)
        TextView tvDataOne;
        @BindView(R.id.tv_data_two)
        TextView tvDataTwo;
        @BindView(R.id.tv_data_three)
        ImageView tvDataThree;
        @BindView(R.id.tv_data_four)
        TextView tvDataFour;
        @BindView(R.id.tv_application_title)
        TextView tvApplicationTitle;
        @BindView(R.id.tv_data_five)
        TextView tvDataFive;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
