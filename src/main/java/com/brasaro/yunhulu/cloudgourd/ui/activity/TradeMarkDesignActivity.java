package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ViewFindUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MealAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Amount;
import com.brasaro.yunhulu.cloudgourd.bean.ConfigInfo;
import com.brasaro.yunhulu.cloudgourd.bean.DictExif;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.interfaces.IScrollViewListener;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeMarkDesignActivity extends GourdBaseActivity {

    /**
     * The four section images, top to bottom, whose measured heights map scroll offsets to tabs
     * and tabs to scroll targets.
     */
    @BindView(R.id.iv_1) ImageView iv1;
    @BindView(R.id.iv_2) ImageView iv2;
    @BindView(R.id.iv_3) ImageView iv3;
    @BindView(R.id.iv_4) ImageView iv4;

    /**
     * One title per image section, in the same order as iv1 to iv4, so tab index i matches image
     * i+1.
     */
    private final String[] mTitles = {"套餐详情", "服务流程", "服务价值", "常见问题"};
    /**
     * Height of the header block above the images; this and the image heights stay 0 until the
     * first layout pass reports them.
     */
    private int mHeight;
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;
    @BindView(R.id.ctl_tab_layout) CommonTabLayout ctlTabLayout;
    @BindView(R.id.ll_top_layout) LinearLayout llTopLayout;
    @BindView(R.id.scv_scroll_view) StickyScrollView scvScrollView;

    @BindView(R.id.rl_title) RelativeLayout rlTitleLayout;
    @BindView(R.id.rl_stl) RelativeLayout rlStl;
    @BindView(R.id.rv_set_meal) RecyclerView rvMeal;
    @BindView(R.id.rv_copyright) RecyclerView rvCopyright;
    @BindView(R.id.rv_styles) RecyclerView rvStyles;
    @BindView(R.id.iv_style) ImageView ivStyle;
    @BindView(R.id.et_sense) EditText etSense;
    @BindView(R.id.et_trade_mark_name) EditText etTradeMarkName;
    @BindView(R.id.et_desc) EditText etDesc;
    @BindView(R.id.et_industry) EditText etIndustry;
    @BindView(R.id.atv_register) AlphaTextView atvRegister;
    @BindView(R.id.tv_business_name) TextView tvBusinessName;
    @BindView(R.id.tv_price) TextView tvPrice;

    private MealAdapter mealAdapter;
    private MealAdapter copyrightAdapter;
    private MealAdapter styleAdapter;
    private PopupWindow mConfirmPop;

    /**
     * Both ids stay null until their dictionary response arrives, and they are sent as they stand
     * in price and order requests.
     */
    private String mealId;
    private String styleId;
    private String apply = "-1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound views exist, and initView must
        // follow both.
        setContentView(R.layout.activity_trademark_design);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvBusinessName.setText(R.string.tm_design);
        atvRegister.setText(R.string.immediately_application);
        rvMeal.setLayoutManager(new GridLayoutManager(this, 3));
        rvCopyright.setLayoutManager(new GridLayoutManager(this, 4));
        rvStyles.setLayoutManager(new GridLayoutManager(this, 4));

        rvMeal.setNestedScrollingEnabled(false);
        rvCopyright.setNestedScrollingEnabled(false);
        rvStyles.setNestedScrollingEnabled(false);

        // Each section image is fetched by file name from the service base URL; the layout
        // listeners pick up its height once it has loaded and been laid out.
        Glide.with(this).load(Constant.SERIVICE_URL + "anser_detail_sbsj_tcxq.png").into(iv1);
        Glide.with(this).load(Constant.SERIVICE_URL + "anser_detail_sbsj_fwlc.png").into(iv2);
        Glide.with(this).load(Constant.SERIVICE_URL + "anser_detail_sbsj_fwjz.png").into(iv3);
        Glide.with(this).load(Constant.SERIVICE_URL + "anser_detail_sbsj_cjwt.png").into(iv4);

        initScroll();
        mealRequest();
        styleRequest();

        dispatchApplies(fullApplyData());
    }

    /**
     * 初始化 Scroll 滚动
     */
    private void initScroll() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        mDecorView = getWindow().getDecorView();
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        // Global layout listeners fire on every layout pass, so the stored heights follow images
        // as they load instead of keeping their empty-image size.
        llTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> mHeight = llTopLayout.getHeight());
        iv1.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight1 = iv1.getHeight());
        iv2.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight2 = iv2.getHeight());
        iv3.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight3 = iv3.getHeight());
        iv4.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight4 = iv4.getHeight());
        scvScrollView.setScrollViewListener(new IScrollViewListener() {

            @Override
            public void onScrollStopped(boolean clampedVertical) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Scroll offsets of 200 px or less leave the selected tab unchanged. With mHeight
                // 600 and mIvHeight1 1000, any oldt from 201 to 1399 selects tab 0 and tab 1's
                // window opens above 1400. Past the last section the last tab stays selected.
                if (oldt > 200) {
                    if (oldt < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if ((mHeight + mIvHeight1 - 200) < oldt && oldt < (mHeight + mIvHeight1 + mIvHeight2 - 200)) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 - 200) < oldt && oldt < (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200)) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) < oldt && oldt < (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 + mIvHeight4 - 200)) {
                        ctlTabLayout.setCurrentTab(3);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 + mIvHeight4 - 200) < oldt) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                }
            }
        });

        // The tab data is set again with a fresh list, replacing the set made from mTabEntities
        // above.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i]));
        }
        ctlTabLayout.setTabData(tabEntities);

        // Tapping a tab scrolls to that section's top minus 100 px, so a little of the content
        // above stays visible; with mHeight 600 and mIvHeight1 1000, tab 1 scrolls to 1500.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);
                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);
                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);
                    ctlTabLayout.setCurrentTab(3);
                } else if (position == 4) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 + mIvHeight4 - 100);
                    ctlTabLayout.setCurrentTab(4);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    /**
     * Fetches the package list from the dictionary endpoint with code "055"; a null result leaves
     * the package grid empty.
     */
    private void mealRequest() {
        OkGo.<DataResult<List<DictInfo>>>post(Constant.DictValue)
                .params("code", "055")
                .execute(new JsonCallback<DataResult<List<DictInfo>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<DictInfo>> data) {
                        if (DataResultHelper.checkDataResultNotNull(data)) {
                            dispatchMeals(data.getData());
                        }
                    }
                });
    }

    /**
     * Preselects the first package so a price can be quoted at once, then wires single selection
     * on the grid.
     */
    private void dispatchMeals(List<DictInfo> infos) {
        if (infos != null && !infos.isEmpty()) {
            DictInfo dictInfo = infos.get(0);
            dictInfo.setSelected(true);
            mealId = String.valueOf(dictInfo.getId());

            mealAdapter = new MealAdapter();
            mealAdapter.setNewData(infos);
            mealAdapter.setOnItemClickListener((adapter, view, position) -> {
                DictInfo info = mealAdapter.getItem(position);
                if (info == null) {
                    return;
                }
                mealId = String.valueOf(info.getId());
                // Selection is matched by id, so exactly the tapped entry and any entry sharing
                // its id end up selected.
                for (DictInfo x : mealAdapter.getData()) {
                    x.setSelected(info.getId() == x.getId());
                }
                if (!TextUtils.isEmpty(info.getExif())) {
                    // Backslashes are removed from the stored extra JSON before parsing it into
                    // DictExif.
                    DictExif exif = new Gson().fromJson(info.getExif().replace("\\", ""), new TypeToken<DictExif>() {
                    }.getType());
                    if (exif != null && exif.getHide_no_copyright() != null
                            && "1".equals(exif.getHide_no_copyright().getValue())) {
                        //有著作权，必须申请
                        apply = "1";
                        dispatchApplies(fullMustApplyData());
                    } else {
                        apply = "-1";
                        dispatchApplies(fullApplyData());
                    }
                } else {
                    apply = "-1";
                    dispatchApplies(fullApplyData());
                }
                // Reprices before the grid redraws; the request uses the mealId and apply values
                // just set.
                getAmount();
                mealAdapter.notifyDataSetChanged();
            });
            rvMeal.setAdapter(mealAdapter);
            getAmount();
        }
    }


    /**
     * Fetches the style list from the dictionary endpoint with code "A61".
     */
    private void styleRequest() {
        OkGo.<DataResult<List<DictInfo>>>post(Constant.DictValue)
                .params("code", "A61")
                .execute(new JsonCallback<DataResult<List<DictInfo>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<DictInfo>> data) {
                        if (DataResultHelper.checkDataResultNotNull(data)) {
                            dispatchStyles(data.getData());
                        }
                    }
                });
    }

    /**
     * An empty or null list leaves styleId null and loads no style preview image.
     */
    private void dispatchStyles(List<DictInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        DictInfo dictInfo = infos.get(0);
        dictInfo.setSelected(true);
        styleId = String.valueOf(dictInfo.getId());

        styleAdapter = new MealAdapter();
        styleAdapter.setNewData(infos);
        styleAdapter.setOnItemClickListener((adapter, view, position) -> {
            DictInfo info = styleAdapter.getItem(position);
            if (info == null) {
                return;
            }
            styleId = String.valueOf(info.getId());
            // Loads the preview image for the tapped style, keyed by its dictionary value.
            styleImgRequest(info.getDictValue());
            for (DictInfo x : styleAdapter.getData()) {
                x.setSelected(info.getId() == x.getId());
            }
            getAmount();
            styleAdapter.notifyDataSetChanged();
        });
        rvStyles.setAdapter(styleAdapter);
        getAmount();
        styleImgRequest(dictInfo.getDictValue());
    }

    /**
     * Requires a non-empty list, since the first entry is read and preselected; apply is set from
     * that entry's description, "1" for the apply label and "0" otherwise.
     */
    private void dispatchApplies(List<DictInfo> infos) {
        DictInfo info = infos.get(0);
        info.setSelected(true);
        apply = info.getDescription().equals("申请") ? "1" : "0";
        copyrightAdapter = new MealAdapter();
        copyrightAdapter.setNewData(infos);
        copyrightAdapter.setOnItemClickListener((adapter, view, position) -> {
            DictInfo clicked = copyrightAdapter.getItem(position);
            if (clicked == null) {
                return;
            }
            apply = clicked.getDescription().equals("申请") ? "1" : "0";
            for (DictInfo x : copyrightAdapter.getData()) {
                x.setSelected(clicked.getDictValue().equals(x.getDictValue()));
            }
            getAmount();
            copyrightAdapter.notifyDataSetChanged();
        });
        rvCopyright.setAdapter(copyrightAdapter);
        getAmount();
    }

    /**
     * Looks up a config entry by key and shows its field value as an image URL; an empty value
     * leaves the current image in place.
     */
    private void styleImgRequest(String key) {
        OkGo.<DataResult<ConfigInfo>>post(Constant.ConfigInfo)
                .params("key", key)
                .execute(new JsonCallback<DataResult<ConfigInfo>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<ConfigInfo> data) {
                        if (DataResultHelper.checkDataResultNotNull(data)) {
                            ConfigInfo info = data.getData();
                            if (TextUtils.isEmpty(info.getFieldValue())) {
                                return;
                            }
                            Glide.with(TradeMarkDesignActivity.this)
                                    .load(info.getFieldValue())
                                    .placeholder(R.drawable.anser_default_img_banner)
                                    .error(R.drawable.anser_default_img_banner)
                                    .into(ivStyle);
                        }
                    }
                });
    }


    @OnClick({R.id.aib_back, R.id.atv_register})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.aib_back:
                finish();
                break;
            case R.id.atv_register:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Each call sends a new price request built from the current mealId and apply, tagged with
     * order type "A6".
     */
    private void getAmount() {
        PostRequest request = OkGo.<DataResult<Amount>>post(Constant.GetAmount)
                .params("order_type", "A6")
                .params("dict_buz_id", mealId);
        if (!"-1".equals(apply)) {
            request.params("copyright_apply", apply);
        }
        request.execute(new JsonCallback<DataResult<Amount>>() {
            @Override
            @SuppressLint("SetTextI18n")
            protected void onRequestSuccess(DataResult<Amount> data) {
                if (data != null && data.isSucc()) {
                    // The amount is rounded up to a whole number, so 1299.2 is shown as 1300 after
                    // the R.string.rmb prefix.
                    int sum = Double.valueOf(Math.ceil(data.getData().getAmount())).intValue();
                    tvPrice.setText(getString(R.string.rmb) + sum);
                }
            }

            @Override
            protected void onRequestError(DataResult<Amount> data) {
                super.onRequestError(data);
            }
        });
    }

    /**
     * 显示确认订单弹窗
     */
    private void confirm() {
        //加载popupwindow布局
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mConfirmPop = new PopupWindow(popupView);
        PopupWindowUtils.showPopupWindowCenter(popupView, mConfirmPop, this);
        popupView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            createOrderRequest();
        });
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            mConfirmPop.dismiss();
        });
    }

    /**
     * Builds the order from the stored token, the four text fields and the current selections; the
     * name, remark and industry fields are added only when non-empty.
     */
    private void createOrderRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        String sense = etSense.getText().toString();
        String name = etTradeMarkName.getText().toString();
        String desc = etDesc.getText().toString();
        String industry = etIndustry.getText().toString();
        PostRequest request = OkGo.<DataResult<String>>post(Constant.CreateOrder)
                .params("token", token)
                .params("ordertype", "A6")
                .params("use_scene", sense)
                .params("dict_buz_id", mealId)
                .params("style_id", styleId);
        if (!TextUtils.isEmpty(name)) {
            request.params("name", name);
        }
        if (!TextUtils.isEmpty(desc)) {
            request.params("remark", desc);
        }
        if (!TextUtils.isEmpty(industry)) {
            request.params("industry", industry);
        }
        if (!TextUtils.isEmpty(apply)) {
            request.params("copyright_apply", apply);
        }
        request.execute(new DialogCallback<DataResult<String>>(this) {
            @Override
            protected void onRequestSuccess(DataResult<String> data) {
                String msg = "创建失败";
                if (DataResultHelper.checkDataResultSucceed(data)) {
                    msg = "创建成功";

                    String price = tvPrice.getText().toString();
                    // The currency sign is stripped so the analytics event gets a bare number such
                    // as "1300".
                    if (price.contains("￥")) {
                        price = price.replace("￥", "");
                    }

                    // The response data is used as the order id for both the analytics event and
                    // the payment screen.
                    UMengHelper.sendBeginPayEvent("商标设计", String.valueOf(data.getData()), price);
                    mConfirmPop.dismiss();
                    OrderDetailUtils.IntentPay(TradeMarkDesignActivity.this, "A6", String.valueOf(data.getData()));
                }
                // A toast appears on success and failure alike; on success the popup has already
                // been dismissed and payment opened.
                showToast(getErrorMsg(msg, data));

            }

            @Override
            protected void onRequestError(DataResult<String> data) {
                super.onRequestError(data);
                showToast(R.string.request_error);
            }
        });
    }

    private List<DictInfo> fullApplyData() {
        List<DictInfo> list = new ArrayList<>();
        list.add(new DictInfo("1", "申请"));
        list.add(new DictInfo("0", "不申请"));
        return list;
    }

    private List<DictInfo> fullMustApplyData() {
        List<DictInfo> list = new ArrayList<>();
        list.add(new DictInfo("1", "申请"));
        return list;
    }


}
