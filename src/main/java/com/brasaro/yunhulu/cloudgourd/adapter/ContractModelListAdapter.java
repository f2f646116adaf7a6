/*
 * Binds contract template items to the item_contract_model row layout. Each row shows a picture
 * that Glide loads from the image base URL plus the item's dictValue, then the title, the
 * description, the creation date and a usage count. Empty title or description shows "-" so a
 * recycled row never keeps the previous item's text.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ContractModelInfo;
import com.brasaro.yunhulu.framework.utils.DateUtils;

/**
 * 合同模板适配器
 */
public class ContractModelListAdapter extends BaseQuickAdapter<ContractModelInfo, BaseViewHolder> {

    public ContractModelListAdapter() {
        // The layout id given to the base class is inflated for every row.
        super(R.layout.item_contract_model);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ContractModelInfo item) {

        // Each row's view holder yields the same picture view, so Glide replaces any earlier
        // request on it when it loads the new item.
        ImageView sdvContractPic = helper.getView(R.id.sdv_contract_model);

        // One drawable serves as both the placeholder while loading and the fallback when the load
        // fails.
        Glide.with(mContext).load(Constant.IMAGE_URL + item.getDictValue())
                .placeholder(R.drawable.anser_default_img_list).error(R.drawable.anser_default_img_list).into(sdvContractPic);
        //标题
        helper.setText(R.id.tv_contract_model, TextUtils.isEmpty(item.getTitle()) ? "-" : item.getTitle());
        //标识
        helper.setText(R.id.tv_tag, TextUtils.isEmpty(item.getDescription()) ? "-" : item.getDescription());
        //时间
        helper.setText(R.id.tv_contract_model_date, DateUtils.formatPhpTime("yyyy年MM月dd日", item.getCreateAt()));
        //收藏
        helper.setText(R.id.tv_collect, "收藏：" + item.getUsageCount() + "次");



    }



}
