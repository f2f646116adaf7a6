/*
 * Drives a product detail screen with two selectable options, a price loaded from the network,
 * four image sections, a tab bar that follows the scroll position, and an order flow that ends in
 * payment. onCreate binds the views, then initView loads the images and wires the scroll and tab
 * listeners, and then getPrice runs. The mIndex field is shared state. The two option buttons
 * write it, and both getPrice and createOrder send it with the fixed code "A4". Layout listeners
 * record the heights of the top block and of each image. The scroll listener and the tab listener
 * both read those heights, so their section bounds are only correct after a layout pass.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.interfaces.IScrollViewListener;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.ViewFindUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServicePriceBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.network.TradeMarkServiceNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * 商标续展
 */

public class TradeMarkExtensionActivity extends GourdBaseActivity {

    TextView tvPrice;
    LinearLayout llTopLayout;
    CommonTabLayout ctlTabLayout;
    RelativeLayout rlTitleLayout;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;
    TextView tvName;
    TextView tvTitleName;
    StickyScrollView scvScrollView;
    TextView tvNormal;
    TextView tvExtension;
    AlphaTextView atvRegister;
    TextView tvTips;

    /**
     * Option code sent with "A4" in the price and order requests. It starts at "93", the same
     * value a tap on tvNormal sets.
     */
    private String mIndex = "93";
    /**
     * Height of llTopLayout, written by a global layout listener. It stays 0 until the first
     * layout pass.
     */
    private int mHeight;
    /**
     * Tab titles in section order. Index i is tab position i and the section holding image i+1.
     */
    private final String[] mTitles = {
            "产品描述", "服务流程",
            "所需材料", "常见问题"
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;
    private PopupWindow mPopupWindow;
    /**
     * Heights of iv1..iv4, written by layout listeners. While they are 0, every section bound
     * collapses to mHeight.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;

    /**
     * Receives clicks routed from the binding class. The two option buttons set mIndex before
     * calling getPrice, because getPrice reads it. The restyle runs before the asynchronous price
     * reply arrives.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
            case R.id.aib_back:
                finish();
                break;
            case R.id.tv_normal:
                mIndex = "93";
                getPrice();
                changeUI(mIndex);
                break;
            case R.id.tv_extension:
                mIndex = "88";
                getPrice();
                changeUI(mIndex);
                break;
            // Only shows a confirmation dialog. The order itself is created from the dialog's
            // confirm button.
            case R.id.atv_register:
                confirm();
                break;
            case R.id.aib_kf:
                KFHelper.startKF(this, R.string.trade_mark_extension);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_extension);
        // Must run before initView and getPrice, since both dereference view fields that stay null
        // until binding.
        ButterKnife.bind(this);
        initView();
        // The first request uses the default mIndex of "93".
        getPrice();
    }

    private void initView() {
        atvRegister.setText("立即申请");

        // Glide loads the images asynchronously, so their final heights are not known here. The
        // listeners set up in initScroll read those heights later.
        Glide.with(this).load(Constant.PICTURE_URL + "gnsbxz_cpms.png").fitCenter().into(iv1);
        Glide.with(this).load(Constant.PICTURE_URL + "gnsbxz_fwlc.png").fitCenter().into(iv2);
        Glide.with(this).load(Constant.PICTURE_URL + "gnsbxz_sxcl.png").fitCenter().into(iv3);
        Glide.with(this).load(Constant.PICTURE_URL + "gnsbxz_cjwt.png").fitCenter().into(iv4);

        initScroll();
    }

    /**
     * Shows the price of the current option when the request succeeds. A failed request leaves the
     * previous price text in place.
     */
    private void getPrice() {
        //获取商标续展价格
        TradeMarkServiceNetWork.GetPrice("A4", mIndex, new SuccessCallBack<TradeMarkServicePriceBean>() {
            @Override
            public void onSuccess(TradeMarkServicePriceBean bean) {
                // The amount is rounded up to a whole number and prefixed with the R.string.rmb
                // text. For example, 1299.2 becomes ceil 1300.0, then intValue 1300.
                tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(bean.getData().getAmount())).intValue());
            }

            @Override
            public void onFailure(RespondBean bean) {

            }
        });
    }

    private void initScroll() {
        // A global layout listener fires after every layout pass and stays registered. mHeight and
        // the image heights therefore track later size changes, such as when an image finishes
        // loading.
        llTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });

        iv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });

        iv2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });

        iv3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });

        iv4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });

        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Tests the previous offset, oldy, not y. The title bar is shown only while that
                // offset is above 200 px.
                if (oldy > 200) {
                    //标题显示
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        AnimationUtils.alphaAppear(rlTitleLayout);
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Section bounds are mHeight plus the image heights so far, shifted up 200 px.
                    // Take mHeight=400 and images 1000/800/600. Tab 0 is shown below 1200, tab 1
                    // from 1201 to 1999, tab 2 for 2001 to 2599, and tab 3 above 2600. Offsets
                    // exactly on 1200, 2000 or 2600 match no branch, so the tab is left unchanged.
                    if (oldy < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if ((mHeight + mIvHeight1) - 200 < oldy && oldy < (mHeight + mIvHeight1 + mIvHeight2) - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2) - 200 < oldy && oldy < (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3) - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if ((mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3) - 200 < oldy) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    // At 200 px or less the bar is hidden with no animation, so the next reveal
                    // fades in again.
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean isStatusTop) {

            }
        });


        // Tab entities must be filled before setTabData. initScroll runs once from initView, and a
        // second call would append duplicate titles.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        mDecorView = getWindow().getDecorView();

        //tab被点击
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to its section start minus 100 px. With mHeight=400 and images
                // 1000/800/600, tab 1 scrolls to 1300. That lies in the 1201–1999 band, so the
                // scroll listener keeps tab 1 selected. Tab 0 scrolls to 300, which is above 200
                // and below 1200, so the bar shows and tab 0 stays selected.
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);

                    //标题显示
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        AnimationUtils.alphaAppear(rlTitleLayout);
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);

                    //标题显示
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        AnimationUtils.alphaAppear(rlTitleLayout);
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);

                    //标题显示
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        AnimationUtils.alphaAppear(rlTitleLayout);
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);

                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);

                    //标题显示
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
     * Any value other than "93" highlights tvExtension.
     */
    private void changeUI(String index) {
        // Swaps the text colour and background between the two option buttons, so that only one
        // carries the main_color style.
        if ("93".equals(index)) {
            tvNormal.setTextColor(getResources().getColor(R.color.main_color));
            tvNormal.setBackground(getResources().getDrawable(R.drawable.shape_theme_stroke_1_radius_5_white));
            tvExtension.setTextColor(getResources().getColor(R.color.black));
            tvExtension.setBackground(getResources().getDrawable(R.drawable.shape_stroke_gray_5));
        } else {
            tvNormal.setTextColor(getResources().getColor(R.color.black));
            tvNormal.setBackground(getResources().getDrawable(R.drawable.shape_stroke_gray_5));
            tvExtension.setTextColor(getResources().getColor(R.color.main_color));
            tvExtension.setBackground(getResources().getDrawable(R.drawable.shape_theme_stroke_1_radius_5_white));
        }
    }

    /**
     * Each call inflates a fresh dialog view and replaces mPopupWindow. The two buttons dismiss
     * whichever window was last assigned.
     */
    private void confirm() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(view);
        PopupWindowUtils.showPopupWindowCenter(view, mPopupWindow, this);

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the order request starts.
                mPopupWindow.dismiss();
                createOrder();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void createOrder() {
        // Reads the token from preferences, with "" as the default. It sends the same "A4" code
        // and current mIndex that the displayed price was fetched with.
        TradeMarkServiceNetWork.CreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A4", mIndex, new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean bean) {
                // The price is taken from the displayed text, not from the last response. replace
                // strips every "￥", so "￥1300" becomes "1300".
                String price = tvPrice.getText().toString();
                if (price.contains("￥")) {
                    price = price.replace("￥", "");
                }
                UMengHelper.sendBeginPayEvent(getString(R.string.trade_mark_extension), bean.getData(), price);
                // Opens payment with "A4" and the order data returned by the server.
                OrderDetailUtils.IntentPay(TradeMarkExtensionActivity.this, "A4", bean.getData());
            }

            @Override
            public void onFailure(RespondBean bean) {

            }
        });
    }
}
