/*
 * Builds a business detail screen. It puts a subclass header above a shared layout and shows a
 * business name and up to four images loaded from the server. A tab strip follows the scroll
 * position, and the register button opens an order popup. Subclasses supply the header layout,
 * name, tab titles, image paths, validation and order request. The measured header and image
 * heights are shared by the scroll listener and the tab listener, which both turn them into
 * section offsets.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.helper.CreateOrderPopHelper;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.ui.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.interfaces.IScrollViewListener;

import java.util.ArrayList;

/**
 * onCreate calls the hooks in this sequence: getLayoutResId, initChildView, getBusinessName,
 * getRegisterText, getTitles, getImgs, then initChildData. checkParamsValid runs only after a tap
 * on the register button, and createOrderRequest only after the popup is confirmed.
 */
public abstract class BaseBusNoTipActivity extends GourdBaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    protected TextView tvPrice;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;

    @BindView(R.id.atv_register)
    AlphaTextView atvRegister;
    @BindView(R.id.aib_kf)
    AlphaImageButton aibKf;
    @BindView(R.id.aib_back)
    AlphaImageButton aibBack;
    private CreateOrderPopHelper popHelper;

    /**
     * Height of the top layout, re-read on every layout pass; it stays 0 until the first pass.
     */
    private int mHeight;
    /**
     * Measured heights of iv1 to iv4, used as the lengths of the four scroll sections; each stays
     * 0 until its view is first laid out.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_bus_no_tip);
        // The header is inserted before binding, so the binder's lookup on the decor view searches
        // the whole tree, header included.
        addTopView();
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        initView();
    }

    private void initView() {
        // Runs before the base wires listeners, builds tabs and loads images, whereas
        // initChildData runs after all of that.
        initChildView();
        // A string resource id, not text; the same id feeds both labels and the customer-service
        // helper.
        int businessName = getBusinessName();
        tvBusinessName.setText(businessName);
        tvTitle.setText(businessName);
        atvRegister.setText(getRegisterText());
        aibKf.setOnClickListener(v -> KFHelper.startKF(this,businessName));
        aibBack.setOnClickListener(v -> finish());
        atvRegister.setOnClickListener(v -> createOrder());
        initScroll();
        initData();
        initChildData();
    }

    protected void initChildView(){

    }

    protected void initChildData(){

    }

    private void initData(){
        loadImg();
    }

    /**
     * Default label resource for the register button; subclasses override it to change the label.
     */
    protected int getRegisterText(){
        return R.string.immediately_application;
    }

    private void addTopView() {
        LinearLayout llContainer = findViewById(R.id.ll_container);
        // Inflating with a null parent drops the root's XML layout params, so full-width,
        // wrap-height params are set explicitly. Inserting at index 0 puts the header above the
        // container's other children.
        View topView = LayoutInflater.from(this).inflate(getLayoutResId(), null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topView.setLayoutParams(params);
        llContainer.addView(topView,0);
    }

    protected abstract int getLayoutResId();
    protected abstract int getBusinessName();
    protected abstract String [] getTitles();

    private void loadImg(){
        // A null or empty array loads nothing, and entries past the fourth are ignored. With two
        // paths, only iv1 and iv2 get requests. Each path is appended to Constant.SERIVICE_URL.
        String[] imgs = getImgs();
        if (imgs==null||imgs.length==0){
            return;
        }
        Glide.with(this).load(Constant.SERIVICE_URL + imgs[0]).fitCenter().into(iv1);
        if (imgs.length>1){
            Glide.with(this).load(Constant.SERIVICE_URL + imgs[1]).fitCenter().into(iv2);
        }
        if (imgs.length>2){
            Glide.with(this).load(Constant.SERIVICE_URL + imgs[2]).fitCenter().into(iv3);
        }
        if (imgs.length>3){
            Glide.with(this).load(Constant.SERIVICE_URL + imgs[3]).fitCenter().into(iv4);
        }
    }

    protected abstract String [] getImgs();

    private void initScroll() {
        // These global layout listeners are never removed, so the heights are re-read after every
        // layout pass, including when a loaded image changes a view's size.
        llTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> mHeight = llTopLayout.getHeight());

        iv1.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            mIvHeight1 = iv1.getHeight();

        });
        iv2.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight2 = iv2.getHeight());
        iv3.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight3 = iv3.getHeight());
        iv4.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight4 = iv4.getHeight());

        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Uses the previous scroll offset. Example with top 500, images 800, 600, 700: up
                // to 200 nothing changes; below 1100 is tab 0; 1100 to 1700 is tab 1; 1700 to 2400
                // is tab 2; above 2400 is tab 3. An offset exactly on 1100, 1700 or 2400 leaves the
                // tab unchanged.
                if (oldy > 200) {
                    if (oldy < mHeight + mIvHeight1 - 200)
                        ctlTabLayout.setCurrentTab(0);
                    else if (mHeight + mIvHeight1 - 200 < oldy && oldy < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < oldy && oldy < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < oldy) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                }
            }

            @Override
            public void onScrollStopped(boolean stoped) {
            }
        });

        //初始化tab数据
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // getTitles must not return null, or titles.length throws NullPointerException. Each title
        // becomes one tab, but the scroll and select logic only address positions 0 to 3.
        String [] titles = getTitles();
        for (int i  = 0 ; i<titles.length ;i ++){
            tabEntities.add(new TabEntity(titles[i]));
        }
        ctlTabLayout.setTabData(tabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Scrolls to 100 pixels above each section start. With top 500 and images 800 and
                // 600, tab 0 goes to 400, tab 1 to 1200 and tab 2 to 1800; positions above 3 do
                // nothing.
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
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void createOrder() {
        // Nothing happens unless the subclass validation passes.
        if (!checkParamsValid()){
            return;
        }
        // The popup is built once and reused on later taps; its confirm button calls the
        // subclass's createOrderRequest.
        if (popHelper==null){
            popHelper = new CreateOrderPopHelper(this);
            popHelper.setOnConfirmClickListener(this::createOrderRequest);
        }
        popHelper.show();
    }

    protected abstract boolean checkParamsValid();

    protected abstract String getIndex();

    protected abstract void priceRequest();

    protected abstract void createOrderRequest();

    private void launchPayActivity(String orderId){
        //跳转到支付列表界面
        OrderDetailUtils.IntentPay(this,getOrderCode(),orderId);
    }

    protected abstract String getOrderCode();

}
