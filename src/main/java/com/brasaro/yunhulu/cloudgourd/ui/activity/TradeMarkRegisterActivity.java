/*
 * Runs the trademark registration screen: a scroll view of five remote images linked to a five-tab
 * bar, a grid of packages, and two ways to choose trademark classes (a search popup or a separate
 * picker activity). On creation it requests the package list and the list of major classes. The
 * package id and the class id string feed getAmount, which refreshes the shown price whenever
 * either changes. Class choices live in shared fields written by onActivityResult and the popup
 * and read by getAmount and createOrder. Submitting needs a package, a class and a login, then a
 * confirmation, before the order is created and handed to payment.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.StickyScrollView;
import com.brasaro.yunhulu.cloudgourd.widget.sticky.ui.interfaces.IScrollViewListener;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PhoneUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.RecommendClassifyAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.TMMealAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AmountBean;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.SetMealSelectBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkClassifyBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkTypeBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.cloudgourd.network.TradeMarkRegisterNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商标注册首页
 */
public class TradeMarkRegisterActivity extends GourdBaseActivity {
    /**
     * Request code given to startActivityForResult for the class picker; onActivityResult only
     * handles results that carry it.
     */
    public static int REQUEST_CODE = 1;
    /**
     * Set at the end of onCreate and cleared when that instance is destroyed.
     */
    public static TradeMarkRegisterActivity mActivity;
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
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.tv_meal_name) //套餐介绍
            TextView tvMealName;
    @BindView(R.id.rv_set_meal)
    RecyclerView rvSetMeal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_tm_name)
    EditText etTmName;
    @BindView(R.id.et_applier)
    EditText etApplier;
    @BindView(R.id.tv_recommend_classify)
    TextView tvRecommendClassify;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;
    @BindView(R.id.rl_stl)
    RelativeLayout rlStl;

    /**
     * Sent with createOrder. It comes from the picker's "FiledId" extra, or is set to "1" when the
     * recommend popup is confirmed, and is null before either happens.
     */
    private String mFiledId; //国际分类ID

    /**
     * Measured height of the top layout, the first offset in every tab boundary and tab scroll
     * target; 0 until the first layout pass.
     */
    private int mHeight; //商标注册头部悬浮
    /**
     * Shared by the confirm popup and the recommend popup; each show replaces it, so a dismiss
     * call acts on whichever popup was created last.
     */
    private PopupWindow mPopupWindow;
    private RecommendClassifyAdapter mRecommendAdapter;

    /**
     * One title per image section; the array order matches tab indexes 0 to 4 in the scroll and
     * tab-select handlers.
     */
    private final String[] mTitles = {
            "商标注册", "品牌价值", "套餐介绍", "案例展示", "流程材料"
    };
    /**
     * Replaced by the server's list in getSetMealSelect; the grid adapter and the click handler
     * both index into it.
     */
    private List<SetMealSelectBean.DataBean> mSetMealList = new ArrayList<>();
    /**
     * Starts as "85", the same id getSetMealSelect marks as selected, so the register check sees a
     * package before the user taps one.
     */
    private String mSetMealId = "85";//套餐选择
    /**
     * Until a class is chosen, getAmount prices with this id. Later it holds the picker's id or
     * the popup's comma-joined id list.
     */
    private String mTradeMarkId = "163"; //商标分类ID
    /**
     * Comma-joined labels built from mTradeMarkCodeList, e.g. codes "03" and "05" give "03类,05类",
     * shown after "全品类-" when the popup is confirmed.
     */
    private String mTradeMarkCode = ""; //商标分类CODE
    /**
     * The register button tests only this field for a class; while it is empty, submission stops
     * with a toast.
     */
    private String mTradeMarkSelectedId = "";
    /**
     * Price rounded up to a whole number, as text, sent with createOrder; null until getAmount
     * first succeeds.
     */
    private String mAmount; //商标注册价格

    /**
     * Results of the latest popup search; the adapter reads it and the click handlers change its
     * selected and open flags.
     */
    private List<TradeMarkClassifyBean.DataBean> mClassifyList = new ArrayList<>(); //商标分类
    /**
     * Ids matched from the codes checked in the popup, kept in step with mTradeMarkCodeList;
     * joined into mTradeMarkSelectedId after each check or uncheck.
     */
    private List<String> mTradeMarkIdList = new ArrayList<>(); //商标分类ID
    /**
     * Labels of the checked codes, each code plus "类", joined into mTradeMarkCode.
     */
    private List<String> mTradeMarkCodeList = new ArrayList<>(); //商标分类CODE
    /**
     * Major classes from getTradeMarkList, searched by matchTMTypeId to turn a two-character code
     * into an id.
     */
    private List<TradeMarkTypeBean.DataBean> mTradeMarkList = new ArrayList<>(); //商标大类

    /**
     * Heights of the five section images, updated by layout listeners; each is 0 until measured,
     * so early boundaries collapse toward mHeight.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    private int mIvHeight5 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist, and binding
        // must come before initView, which uses them.
        setContentView(R.layout.activity_trade_mark_register);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        ButterKnife.bind(this);
        initView();
        // Both requests are asynchronous and not ordered; if a popup check happens before the
        // major classes arrive, matchTMTypeId finds nothing and returns "".
        getSetMealSelect(); //套餐选择
        getTradeMarkList(); //获取商标大类
        // Assigned after setup, so other code reading this field only sees an instance whose views
        // are bound.
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance registered when an older one is destroyed
        // later.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    private void initView() {
        // Images load asynchronously, so their heights change after they arrive; initScroll's
        // layout listeners track that.
        Glide.with(this).load(Constant.SERIVICE_URL + "anser_detail_sbzc_png1.png").fitCenter().into(iv1);
        Glide.with(this).load(Constant.SERIVICE_URL + "anser_detail_sbzc_png2.png").fitCenter().into(iv2);
        Glide.with(this).load(Constant.SERIVICE_URL + "anser_detail_sbzc_png3.png").fitCenter().into(iv3);
        Glide.with(this).load(Constant.SERIVICE_URL + "anser_detail_sbzc_png4.png").fitCenter().into(iv4);
        Glide.with(this).load(Constant.SERIVICE_URL + "anser_detail_sbzc_png5.png").fitCenter().into(iv5);
        initScroll();
    }

    private void initScroll() {
        // These listeners run on every layout pass and are never removed, so the stored heights
        // follow images as they load and resize.
        llTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> mHeight = llTopLayout.getHeight());
        iv1.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight1 = iv1.getHeight());
        iv2.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight2 = iv2.getHeight());
        iv3.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight3 = iv3.getHeight());
        iv4.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight4 = iv4.getHeight());
        iv5.getViewTreeObserver().addOnGlobalLayoutListener(() -> mIvHeight5 = iv5.getHeight());

        // Maps the current scroll offset to a tab so the bar highlights the section in view.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                // Tabs are left alone while the scroll offset is within 200 px of the top. The
                // boundaries come from the measured heights, moved 200 px earlier, e.g. mHeight 500
                // and iv1 1000 keep tab 0 until offset 1300.
                if (oldTop > 200) {
                    // The comparisons are strict, so an offset exactly on a boundary matches no
                    // branch and the tab stays as it was.
                    if (oldTop < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < oldTop && oldTop < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < oldTop && oldTop < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < oldTop && oldTop < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 + mIvHeight4 - 200) {
                        ctlTabLayout.setCurrentTab(3);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 + mIvHeight4 - 200 < oldTop) {
                        ctlTabLayout.setCurrentTab(4);
                    }
                }
            }

            @Override
            public void onScrollStopped(boolean clampedY) {

            }
        });

        // Tab entries are built from mTitles in order, so tab index i names section i.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i]));
        }
        ctlTabLayout.setTabData(tabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab scrolls to its section's start minus 100 px, e.g. mHeight 500 and iv1
                // 1000 send tab 1 to 1400, which lies inside the scroll listener's range for tab 1
                // (1300 onward), so the highlight stays put.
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
     * 套餐选择
     */
    private void getSetMealSelect() {
        // Fetches the package list with the fixed type "011"; on failure nothing happens and the
        // grid is not built.
        TradeMarkRegisterNetWork.SetMealSelect("011", new SuccessCallBack<SetMealSelectBean>() {
            @Override
            public void onSuccess(SetMealSelectBean setMealSelectBean) {
                // When the response or its data is null, neither the price nor the grid is set up.
                if (setMealSelectBean != null && setMealSelectBean.getData() != null) {
                    // clear() empties the old list object; the field then points to the server's
                    // list.
                    mSetMealList.clear();
                    mSetMealList = setMealSelectBean.getData();
                    if (mSetMealList != null && !mSetMealList.isEmpty()) {
                        for (int i = 0; i < mSetMealList.size(); i++) {
                            SetMealSelectBean.DataBean bean = mSetMealList.get(i);
                            // Marks the package with id 85, matching the default mSetMealId, and
                            // shows its texts; if none has id 85, nothing is marked and mSetMealId
                            // keeps its value.
                            if (bean.getId() == 85) {
                                bean.setSelected(true);
                                mSetMealId = String.valueOf(bean.getId());
                                setCheckTip(bean);
                            }
                        }
                    }
                    // The price is requested even when the list is empty, using the current
                    // package and class ids.
                    getAmount(); //获取商标注册费用
                    // The grid is built only after the list arrives, because the adapter is given
                    // this list object.
                    initSetMealSelect();
                }
            }

            @Override
            public void onFailure(RespondBean respondBean) {

            }
        });
    }

    private void setCheckTip(SetMealSelectBean.DataBean bean) {
        // Shows "-" when the remark or description is null or empty.
        tv3.setText(TextUtils.isEmpty(bean.getRemark()) ? "-" : bean.getRemark());
        tvMealName.setText(TextUtils.isEmpty(bean.getDescription()) ? "-" : bean.getDescription());
    }

    /**
     * 套餐选择列表
     */
    private void initSetMealSelect() {
        // Three packages per row.
        rvSetMeal.setLayoutManager(new GridLayoutManager(this, 3));
        TMMealAdapter adapter = new TMMealAdapter();
        adapter.setNewData(mSetMealList);
        rvSetMeal.setAdapter(adapter);
        // Single choice: the loop marks only the clicked item, clears the rest, then the texts and
        // price follow the new package.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            for (int i = 0; i < mSetMealList.size(); i++) {
                if( i == position) {
                    mSetMealList.get(i).setSelected(true);
                } else {
                    mSetMealList.get(i).setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();

            SetMealSelectBean.DataBean bean = mSetMealList.get(position);
            mSetMealId = String.valueOf(bean.getId());
            setCheckTip(bean);
            getAmount(); //获取商标注册费用
        });
    }

    /**
     * 首页点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_recommend_classify, R.id.tv_international_classify, R.id.atv_register,
            R.id.aib_back, R.id.aib_kf})
    public void onViewClicked(View view) {
        // Routes each bound click by view id.
        switch (view.getId()) {
            case R.id.tv_recommend_classify: //推荐分类
                showBottomPopupWindow(view);
                break;
            case R.id.tv_international_classify: //国际分类
                Intent intent = new Intent();
                intent.setClass(this, TradeMarkTypeActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.atv_register: //商标注册提交
                // Submission needs a package id and a class id, then LoginHelper.checkLogin must
                // return true; confirm() then asks before any order is sent.
                if (TextUtils.isEmpty(mSetMealId)) {
                    ToastUtil.shortToast("请选择套餐");
                } else {
                    if (TextUtils.isEmpty(mTradeMarkSelectedId)) {
                        ToastUtil.shortToast("请选择国际分类");
                    } else {
                        if (TextUtils.isEmpty(mSetMealId) && TextUtils.isEmpty(mTradeMarkSelectedId)) {
                            ToastUtil.shortToast("请完善套餐和国际分类");
                        } else {
                            if(LoginHelper.checkLogin(this)) confirm();
                        }
                    }
                }
                break;
            case R.id.aib_back: //返回键
                finish();
                break;
            case R.id.aib_kf: //客服
                KFHelper.startKF(this,R.string.trade_mark_register);
                break;
            default:
                break;
        }
    }

    private void confirm() {
        // Builds a centered confirm dialog; the order request is sent only from its confirm
        // button.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(view);
        PopupWindowUtils.showPopupWindowCenter(view, mPopupWindow, this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog is gone before the order request starts.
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

    /**
     * 获取商标注册费用
     */
    private void getAmount() {
        // Spaces are removed before sending, e.g. "12, 35" becomes "12,35".
        if (!TextUtils.isEmpty(mTradeMarkId)) {
            mTradeMarkId = mTradeMarkId.replaceAll(" ", "");
        }
        // "A0" is the same type code passed to CreateOrder and IntentPay.
        PayNetWork.GetAmount("A0", mSetMealId, mTradeMarkId, new SuccessCallBack<AmountBean>() {
            @Override
            public void onSuccess(AmountBean amountBean) {
                // Rounds up to a whole number, e.g. 1299.01 becomes 1300 and 1300.0 stays 1300;
                // the same number is stored and shown after the rmb string.
                int number = new Double(Math.ceil(amountBean.getData().getAmount())).intValue(); //向上取整;
                mAmount = StringUtils.toString(number);
                tvPrice.setText(getString(R.string.rmb) + number);
            }

            @Override
            public void onFailure(RespondBean respondBean) {
                // On failure the server message is shown and the price text keeps its previous
                // value.
                showToast(respondBean.getMsg());
            }
        });
    }

    /**
     * 创建商标注册订单
     */
    private void createOrder() {
        if (!TextUtils.isEmpty(mTradeMarkId)) {
            mTradeMarkId = mTradeMarkId.replaceAll(" ", "");
        }
        // The token comes from preferences with "" as default; the name and applicant are read
        // from the inputs at this moment and are not checked here.
        PayNetWork.CreateOrder(
                StringUtils.toString(PreferencesUtils.get("token", "")),
                "A0", mSetMealId, mFiledId, mTradeMarkId,
                mAmount, etTmName.getText().toString(), etApplier.getText().toString(),
                new SuccessCallBack<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean createOrderBean) {
                        // The amount for the analytics event is taken from the shown price text
                        // with any full-width yen sign removed, e.g. "￥1300" gives "1300".
                        String moneyStr = tvPrice.getText().toString();
                        if (moneyStr.contains("￥")) {
                            moneyStr = moneyStr.replace("￥", "");
                        }
                        UMengHelper.sendBeginPayEvent("商标注册", createOrderBean.getData(),moneyStr);
                        //跳转支付
                        OrderDetailUtils.IntentPay(TradeMarkRegisterActivity.this, "A0", createOrderBean.getData());
                    }

                    @Override
                    public void onFailure(RespondBean respondBean) {
                        showToast(respondBean.getMsg());
                    }
                });
    }

    /**
     * 获取商标大类表
     */
    private void getTradeMarkList() {
        // Loads the major classes with the fixed argument "1"; on failure the list stays as it
        // was.
        TradeMarkRegisterNetWork.TradeMarkType("1", new SuccessCallBack<TradeMarkTypeBean>() {
            @Override
            public void onSuccess(TradeMarkTypeBean tradeMarkTypeBean) {
                mTradeMarkList.clear();
                mTradeMarkList = tradeMarkTypeBean.getData();
            }

            @Override
            public void onFailure(RespondBean respondBean) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the picker's result code must match; any other result is
        // ignored.
        if (resultCode == TradeMarkTypeActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            tvInternationalClassify.setText(data.getStringExtra("TradeMarkClassify"));
            // The picker's id becomes both the checked id and the id used for pricing and
            // ordering, replacing any popup selection's id string.
            mTradeMarkSelectedId = data.getStringExtra("TradeMarkId");//从商标大类里取的id  注册时需要用到
            mTradeMarkId = mTradeMarkSelectedId;
            mFiledId = data.getStringExtra("FiledId");
            // Reprices with the new class.
            getAmount();
        }
    }

    /**
     * 推荐分类弹框
     *
     * @param view
     */
    public void showBottomPopupWindow(View view) {
        // A new popup and view are created on each open; results, checks and the confirm button
        // all live inside it.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_recommend_classify_source, null);
        mPopupWindow = new PopupWindow(popupView);
        PopupWindowUtils.showPopupWindowBottom(popupView, mPopupWindow, this);
        popupView.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The ids were already written to mTradeMarkId while checking rows, so confirming only
        // sets mFiledId, shows the labels and reprices.
        popupView.findViewById(R.id.tv_pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the code labels are emptied here; a new search empties both lists.
                mTradeMarkCodeList.clear();
                mPopupWindow.dismiss();
                // This fixed value, not the picker's, is what createOrder sends for classes chosen
                // in this popup.
                mFiledId = "1";
                tvInternationalClassify.setText("全品类-" + mTradeMarkCode);
                getAmount();
            }
        });

        // The list starts hidden behind ivSearchType until a search returns rows.
        RecyclerView rvRecommend = popupView.findViewById(R.id.rv_recommend);
        ImageView ivSearchType = popupView.findViewById(R.id.iv_search_type);
        EditText etSearch = popupView.findViewById(R.id.et_search);
        TextView tvSearch = popupView.findViewById(R.id.tv_search);

        // A vertical list of search results.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecommend.setLayoutManager(layoutManager);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each search starts from empty id and label lists, so ids selected in an earlier
                // result set are dropped with their labels.
                mTradeMarkIdList.clear(); //每次搜素先清空数据，防止重复添加
                mTradeMarkCodeList.clear();
                initRecommend(etSearch, rvRecommend, ivSearchType);
                PhoneUtils.hideSoftKeyboard(getApplication(), tvSearch);
            }
        });
    }

    private void initRecommend(EditText etSearch, RecyclerView rvRecommend, ImageView ivSearchType) {
        // Sends the search text as typed; on failure nothing changes.
        SearchNetWork.TradeMarkClassify(etSearch.getText().toString(), new SuccessCallBack<TradeMarkClassifyBean>() {
            @Override
            public void onSuccess(TradeMarkClassifyBean tradeMarkClassifyBean) {
                mClassifyList.clear();
                mClassifyList = tradeMarkClassifyBean.getData();
                // With no results a toast is shown, but the list below is still rebuilt with the
                // empty data.
                if (mClassifyList.size() == 0) {
                    showToast("没有数据");
                } else {
                    // Swaps the placeholder image for the result list.
                    rvRecommend.setVisibility(View.VISIBLE);
                    ivSearchType.setVisibility(View.GONE);
                }
                initRecommendList(rvRecommend);
            }

            @Override
            public void onFailure(RespondBean respondBean) {

            }
        });
    }

    private void initRecommendList(RecyclerView rvRecommend) {
        // A new adapter is built for each search, bound to the current mClassifyList.
        mRecommendAdapter = new RecommendClassifyAdapter(this, mClassifyList);
        rvRecommend.setAdapter(mRecommendAdapter);
        // Checking toggles a row and keeps the id and label lists in step, e.g. checking "03" then
        // "05" mapped to ids 10 and 12 gives "[10, 12]", joined to "10,12", and labels "03类,05类";
        // unchecking "03" leaves "12" and "05类".
        mRecommendAdapter.setOnCheckClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!mClassifyList.get(position).isSelected()) {
                    mClassifyList.get(position).setSelected(true);
                    //点击其中一个选项（列表ID）时将列表的名字（CODE），包含在ID中的的ID拿出手并且返回到商标注册的地方并且显示在UI上
                    mTradeMarkIdList.add(matchTMTypeId(mClassifyList.get(position).getCODE()));
                    mTradeMarkSelectedId = mTradeMarkIdList.toString().replace("[", "")
                            .replace("]", "").replaceAll(" ", "");
                    mTradeMarkId = mTradeMarkSelectedId;
                    Log.e("AddPosition", mTradeMarkId);
                    mTradeMarkCodeList.add(mClassifyList.get(position).getCODE() + "类");
                    mTradeMarkCode = mTradeMarkCodeList.toString().replace("[", "")
                            .replace("]", "").replaceAll(" ", "");
                } else {
                    mClassifyList.get(position).setSelected(false);
                    //取消选中时移除对应的ID
                    mTradeMarkIdList.remove(matchTMTypeId(mClassifyList.get(position).getCODE()));
                    mTradeMarkSelectedId = mTradeMarkIdList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                    mTradeMarkId = mTradeMarkSelectedId;
                    Log.e("RemovePosition", mTradeMarkId);
                    mTradeMarkCodeList.remove(mClassifyList.get(position).getCODE() + "类");
                    mTradeMarkCode = mTradeMarkCodeList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                }
                mRecommendAdapter.notifyDataSetChanged();
            }
        });
        // Tapping a row toggles its expanded state; selection is unaffected.
        mRecommendAdapter.setOnItemClickListener((itemView, position) -> {
            if (!mClassifyList.get(position).isOpen()) {
                mClassifyList.get(position).setOpen(true);
            } else {
                mClassifyList.get(position).setOpen(false);
            }
            mRecommendAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Returns, as text, the id of the first major class whose name is longer than two characters
     * and begins with the given code; "" when the list is empty or nothing matches.
     */
    private String matchTMTypeId(String code) {
        if (mTradeMarkList != null && !mTradeMarkList.isEmpty()) {
            for (TradeMarkTypeBean.DataBean bean : mTradeMarkList) {
                if (bean != null && !TextUtils.isEmpty(bean.getName())
                        && bean.getName().length() > 2) {
                    String subStr = bean.getName().substring(0, 2); //名称前两位为大类编号
                    if (subStr.equals(code)) {
                        return String.valueOf(bean.getId());
                    }
                }
            }
        }
        return "";
    }
}
