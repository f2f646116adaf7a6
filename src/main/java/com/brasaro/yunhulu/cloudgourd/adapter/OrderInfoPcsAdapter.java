/*
 * Draws an order progress timeline. Each OrderProChild row shows the year and month-day of its
 * creation time, the step's status name and an optional image, with connector lines above and
 * below. The lines depend on the row's position: the first row drops its top line and the last
 * drops its bottom line, so the connectors join into one line. Taps on the image are reported as
 * item child clicks.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.widget.round_img.RoundedImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProChild;
import com.brasaro.yunhulu.framework.utils.DateUtils;

/**
 * 订单流程子适配器
 */
public class OrderInfoPcsAdapter extends BaseQuickAdapter<OrderProChild, BaseViewHolder> {


    public OrderInfoPcsAdapter() {
        super(R.layout.item_order_progress);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderProChild item) {

        TextView topView = helper.getView(R.id.tv_year);
        TextView bottomView = helper.getView(R.id.tv_month);

        TextView topLine = helper.getView(R.id.tv_top_line);
        TextView bottomLine = helper.getView(R.id.tv_bottom_line);

        TextView pro = helper.getView(R.id.tv_order_flow);

        RoundedImageView rivImg = helper.getView(R.id.riv_img);

        // Both lines are reset to visible first, because a recycled row may have had either one
        // hidden.
        topLine.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
        // Cases traced: with 1 item only the bottom line hides; with 3 items position 0 hides the
        // top line, position 2 hides the bottom line, and position 1 keeps both.
        if (getItemCount() == 1) {
            //只有一条数据的时候隐藏底部线
            bottomLine.setVisibility(View.GONE);
        } else {

            if (helper.getLayoutPosition() == 0) {
                //上边隐藏
                topLine.setVisibility(View.GONE);
            } else if (helper.getLayoutPosition() == getItemCount() - 1) {
                //下边线隐藏
                bottomLine.setVisibility(View.GONE);
            }
        }




        // The same creation time is formatted twice, as the year and as month-day, into two
        // stacked text views.
        topView.setText(DateUtils.formatPhpTime("yyyy年",item.getCreate_at()));
        bottomView.setText(DateUtils.formatPhpTime("MM-dd",item.getCreate_at()));
        //流程
        if (!TextUtils.isEmpty(item.getStatus_name())) {
            // An empty status name leaves this text view as it is rather than clearing it.
            pro.setText(item.getStatus_name());
        }
        //图片
        if (!TextUtils.isEmpty(item.getImg_url())){
            rivImg.setVisibility(View.VISIBLE);
            // The URL is the image base plus the item's relative path. asBitmap loads a static
            // bitmap, with the default drawable shown while loading and on failure.
            Glide.with(mContext).load(Constant.IMAGE_URL + item.getImg_url()).asBitmap()
                    .error(R.drawable.anser_default_img_list)
                    .placeholder(R.drawable.anser_default_img_list)
                    .into(rivImg);

        } else {
            // Hiding with GONE lets the row collapse when a step has no image.
            rivImg.setVisibility(View.GONE);
        }

        // Image taps go to the item child click listener together with the row position.
        helper.addOnClickListener(R.id.riv_img);

    }
}
