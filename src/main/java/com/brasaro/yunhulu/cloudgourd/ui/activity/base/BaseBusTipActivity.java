/*
 * Builds a shared service-detail screen. onCreate sets a fixed base layout, optionally appends a
 * subclass layout into its container, binds views, then fills the name views, tips and up to four
 * images from abstract hooks that subclasses supply. Scroll position and tab selection are kept in
 * step through cached heights of the top block and each image, which layout listeners measure. The
 * price is fetched at start unless a subclass opts out. The register button either shows a
 * confirmation pop-up, whose confirm posts a create-order request and opens payment, or hands
 * control to the subclass.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.interfaces.IScrollViewListener;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.Amount;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.helper.CreateOrderPopHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * 业务提示基类页面
 * <p>
 * 提供业务提示页日常简单业务功能
 */
public abstract class BaseBusTipActivity extends GourdBaseActivity {

    /**
     * Protected so subclasses can fill it themselves; its displayed text is also read back after
     * an order is created and sent to analytics as the price.
     */
    @BindView(R.id.tv_price)
    protected TextView tvPrice;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.aib_kf)
    AlphaImageButton aibKf;
    @BindView(R.id.aib_back)
    AlphaImageButton aibBack;
    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.atv_register)
    AlphaTextView atvRegister;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.tv_tip_second)
    TextView tvTipSecond;
    /**
     * Created on the first register click and then reused, so the confirm listener is attached
     * only once.
     */
    private CreateOrderPopHelper popHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_base);

        // The subclass layout is attached before binding, so any views it contains already exist
        // when ButterKnife.bind looks them up.
        addView();

        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.main_color));

        // initView uses the bound fields, so it must run after ButterKnife.bind.
        initView();
    }

    private void addView() {

        // -1 is the default from getLayoutResId and means the subclass adds no extra content.
        if (getLayoutResId() == -1) {
            return;
        }

        ((LinearLayout) findViewById(R.id.ll_container)).addView(LayoutInflater.from(this).inflate(getLayoutResId(), null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void initView() {

        // This is a string resource id, not text; setText(int) resolves it for each of the three
        // name views.
        int businessName = getBusinessName();

        tvTitleName.setText(businessName);
        tvName.setText(businessName);
        tvBusinessName.setText(businessName);
        atvRegister.setText(getRegisterText());

        loadImg();
        showTips();

        // Customer service is started with the same resource id.
        aibKf.setOnClickListener(view -> KFHelper.startKF(this, businessName));
        aibBack.setOnClickListener(view -> finish());
        ivBack.setOnClickListener(view -> finish());
        atvRegister.setOnClickListener(v -> createOrder());
        initScroll();
        // Subclass data setup and the price request run last, after every view and listener is in
        // place.
        initData();
    }

    private void initData() {

        initChildData();

        // Subclasses that return false can still call the protected baseGetPrice themselves later.
        if (allowPreGetPrice()) {
            baseGetPrice();
        }
    }


    private void loadImg() {

        // Entries are paths appended to Constant.SERIVICE_URL and fill iv1 to iv4 in order.
        // Entries past the fourth are ignored, and a null or empty array leaves all four views
        // unloaded.
        String[] imgs = getImgs();

        if (imgs == null || imgs.length == 0)
            return;

        Glide.with(this)
                .load(Constant.SERIVICE_URL + imgs[0])
                .fitCenter()
                .into(iv1);

        if (imgs.length > 1) {
            Glide.with(this)
                    .load(Constant.SERIVICE_URL + imgs[1])
                    .fitCenter()
                    .into(iv2);
        }

        if (imgs.length > 2) {
            Glide.with(this)
                    .load(Constant.SERIVICE_URL + imgs[2])
                    .fitCenter()
                    .into(iv3);
        }

        if (imgs.length > 3) {
            Glide.with(this)
                    .load(Constant.SERIVICE_URL + imgs[3])
                    .fitCenter()
                    .into(iv4);
        }
    }

    private void showTips() {

        // A resource id of 0 means no tip: the first tip keeps the layout's own text, while the
        // second tip view is hidden.
        if (getTip() != 0) {
            tvTip.setText(getResources().getString(getTip()));
        }

        if (getTipSecond() != 0) {
            // The second tip is passed, together with the main colour, to a helper that builds the
            // styled text.
            tvTipSecond.setText(
                    StringChangeColorUtils.getQueryRemindBuilder(
                            this,
                            getTipSecond(),
                            getResources().getColor(R.color.main_color)));
        } else {
            tvTipSecond.setVisibility(View.GONE);
        }
    }

    /**
     * These heights stay 0 until the first layout pass fills them. They drive both the
     * scroll-to-tab mapping and the tab-to-scroll targets.
     */
    private int mHeight;
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    private void initScroll() {

        // The listeners are never removed, so the heights are refreshed on each layout pass, for
        // example after Glide fills an image and the view resizes.
        llTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> mHeight = llTopLayout.getHeight());

        iv1.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight1 = iv1.getHeight());
        iv2.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight2 = iv2.getHeight());
        iv3.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight3 = iv3.getHeight());
        iv4.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight4 = iv4.getHeight());

        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {

                // Uses the previous position oldy. Above 200 px the title bar is shown; at 200 or
                // less it is hidden, so oldy 150 hides it and oldy 250 shows it.
                if (oldy > 200) {

                    // The fade runs only when the bar is coming back from GONE, not on every
                    // scroll event.
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        AnimationUtils.alphaAppear(rlTitleLayout);
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    // Section boundaries are the top block height plus the image heights above the
                    // section, moved 200 px earlier. Example: mHeight 600, iv1 1000, iv2 800 gives
                    // tab 0 below 1400 and tab 1 between 1400 and 2200.
                    if (oldy < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < oldy && oldy < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < oldy && oldy < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < oldy) {
                        ctlTabLayout.setCurrentTab(3);
                    }

                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStopped(boolean clampedY) {

            }
        });


        // One tab is created per title. getTitles is iterated without a null check.
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        String[] titles = getTitles();

        for (int i = 0; i < titles.length; i++) {
            customTabEntities.add(new TabEntity(titles[i]));
        }

        ctlTabLayout.setTabData(customTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to its section start minus 100 px. With mHeight 600, iv1 1000
                // and iv2 800, tab 1 scrolls to 1500, which falls in the scroll listener's tab 1
                // range (1400 to 2200), so both paths agree.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        AnimationUtils.alphaAppear(rlTitleLayout);
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        AnimationUtils.alphaAppear(rlTitleLayout);
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        AnimationUtils.alphaAppear(rlTitleLayout);
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        AnimationUtils.alphaAppear(rlTitleLayout);
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(3);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Posts the order type plus the subclass key and index. On a non-null result, the amount is
     * rounded up to a whole number and prefixed with the currency string.
     */
    protected void baseGetPrice() {

        OkGo.<DataResult<Amount>>post(Constant.GetPrice)
                .params("order_type", getOrderCode())
                .params(getDictKey(), getIndex())
                .execute(new JsonCallback<DataResult<Amount>>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    protected void onRequestSuccess(DataResult<Amount> result) {

                        if (DataResultHelper.checkDataResultNotNull(result)) {
                            // Math.ceil then intValue: an amount of 99.2 shows as 100, and an
                            // amount of 100.0 stays 100.
                            tvPrice.setText(getString(R.string.rmb) + Double.valueOf(Math.ceil(result.getData().getAmount())).intValue());
                        }
                    }
                });
    }

    /**
     * 默认由父类弹窗确认后创建订单，返回false时交由子类的 {@link #dispatchChildCreateOrder()} 方法创建订单
     */
    protected boolean allowParentCreateOrder() {
        return true;
    }

    /**
     * 是否在初始化时由父类执行baseGetPrice获取价格
     */
    protected boolean allowPreGetPrice() {
        return true;
    }

    /**
     * 交给子类创建订单的方法
     */
    protected void dispatchChildCreateOrder() {

    }

    private void createOrder() {

        // Returning false from allowParentCreateOrder skips the pop-up entirely; the subclass then
        // owns order creation.
        if (allowParentCreateOrder()) {

            if (popHelper == null) {
                popHelper = new CreateOrderPopHelper(BaseBusTipActivity.this);
                popHelper.setOnConfirmClickListener(this::createOrderRequest);
            }

            popHelper.show();
        } else {
            dispatchChildCreateOrder();
        }
    }

    private void createOrderRequest() {

        // The token is read from preferences, with an empty string as the default, and passed as
        // text.
        String token = String.valueOf(PreferencesUtils.get("token", ""));

        OkGo.<DataResult<String>>post(Constant.CreateOrder)
                .params("token", token)
                .params("ordertype", getOrderCode())
                .params(getDictKey(), getIndex())
                .execute(new DialogCallback<DataResult<String>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<String> result) {

                        if (DataResultHelper.checkDataResultSucceed(result)) {

                            // The price is taken from what tvPrice currently shows, so it reflects
                            // the last successful price request or the layout text. The ￥ sign is
                            // removed when present.
                            String price = tvPrice.getText().toString();
                            if (price.contains("￥")) {
                                price = price.replace("￥", "");
                            }
                            UMengHelper.sendBeginPayEvent(
                                    getResources().getString(getBusinessName()),
                                    result.getData(),
                                    price);

                            // The data returned by a successful create request is used as the
                            // order id for both the analytics event and payment.
                            launchPayActivity(result.getData());
                        } else {
                            // A failed result is turned into a toast by getErrorMsg, with a fixed
                            // fallback message.
                            showToast(getErrorMsg("创建订单失败", result));
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<String> result) {

                        // The callback's own error handling runs before the generic request-error
                        // toast.
                        super.onRequestError(result);
                        showToast(R.string.request_error);
                    }
                });
    }

    private void launchPayActivity(String orderId) {
        OrderDetailUtils.IntentPay(this, getOrderCode(), orderId);
    }

    /**
     * Used for the three name views, customer service and the analytics event.
     */
    protected abstract @StringRes
    int getBusinessName();

    protected abstract @StringRes
    int getTip();

    /**
     * Must not return null; its length sets the tab count, and only positions 0 to 3 scroll.
     */
    protected abstract String[] getTitles();

    /**
     * May return null or fewer than four entries.
     */
    protected abstract String[] getImgs();

    /**
     * Sent with the price request, the create-order request and the payment launch.
     */
    protected abstract String getOrderCode();

    /**
     * 取值键，用以获取对应的取值index
     */
    protected String getDictKey() {
        // Overriding this changes the parameter name under which getIndex is sent in both
        // requests.
        return "dict_service_id";
    }

    /**
     * 取值index
     */
    protected abstract String getIndex();

    /**
     * Runs after views and listeners are set up and before the optional price request.
     */
    protected void initChildData() {

    }

    protected int getRegisterText() {
        return R.string.immediately_application;
    }

    protected int getLayoutResId() {
        return -1;
    }

    /**
     * Returning 0 hides the second tip view.
     */
    protected int getTipSecond() {
        return 0;
    }
}
