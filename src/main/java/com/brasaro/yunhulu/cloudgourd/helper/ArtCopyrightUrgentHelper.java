package com.brasaro.yunhulu.cloudgourd.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.listener.OnTextWatcher;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ArtCopyrightUrgentAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.ArtCopyrightUrgentHorAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.Amount;
import com.brasaro.yunhulu.cloudgourd.bean.ArtUrgent;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for all the buttons in the popup, so onClick dispatches on the view
 * id.
 */
public class ArtCopyrightUrgentHelper implements View.OnClickListener {

    private Activity activity;
    private View contentView;
    private PopupWindow mPopupWindow;
    private TextView tvPrice;
    private AlphaImageButton aibClose;
    private RecyclerView rvUrgentType;
    private RecyclerView rvArea;
    private TextView tvNotSeries;
    private TextView tvSeries;
    private AlphaTextView atvReduce;
    private AlphaTextView atvAdd;
    private EditText tvNum;
    private LinearLayout llNum;
    private AlphaTextView atvApply;

    private List<ArtUrgent> areaData;
    private ArtCopyrightUrgentAdapter urgentAdapter;
    private List<ArtUrgent> urgentData;
    private ArtCopyrightUrgentHorAdapter areaAdapter;
    private ArtUrgent dictCopyRight;
    private ArtUrgent dictPeriod;
    private String series;
    /**
     * The count starts at 1, which matches the non-series mode set in the constructor.
     */
    private int num = 1;
    /**
     * Holds the last price the server returned, rounded up to a whole number. It is 0 until the
     * first successful quote and is left unchanged when a quote fails.
     */
    private double price;
    private LinearLayout llUrgent;
    private LinearLayout llSeries;

    public ArtCopyrightUrgentHelper(Activity activity) {
        this.series = "非系列";
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_art_copyright_urgent, null);
        mPopupWindow = new PopupWindow(contentView);

        tvPrice = contentView.findViewById(R.id.tv_price);
        aibClose = contentView.findViewById(R.id.aib_close);
        rvUrgentType = contentView.findViewById(R.id.rv_urgent_type);
        rvArea = contentView.findViewById(R.id.rv_area_type);
        tvNotSeries = contentView.findViewById(R.id.tv_not_series);
        tvSeries = contentView.findViewById(R.id.tv_series);
        atvReduce = contentView.findViewById(R.id.atv_reduce);
        atvAdd = contentView.findViewById(R.id.atv_add);
        tvNum = contentView.findViewById(R.id.tv_num);
        llNum = contentView.findViewById(R.id.ll_num);
        atvApply = contentView.findViewById(R.id.atv_apply);
        llUrgent = contentView.findViewById(R.id.ll_urgent);
        llSeries = contentView.findViewById(R.id.ll_series);

        aibClose.setOnClickListener(this);
        tvNotSeries.setOnClickListener(this);
        tvSeries.setOnClickListener(this);
        atvApply.setOnClickListener(this);
        atvAdd.setOnClickListener(this);
        atvReduce.setOnClickListener(this);
        tvNum.addTextChangedListener(new OnTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int before, int count) {
                // A typed count is priced like a tapped one, so the ordered count has its price.
                if (s.length() > 0 && Integer.parseInt(s.toString()) != num) {
                    // The inequality guard matters because the button handlers and noSeries set
                    // num before calling setText. The watcher then sees an equal value and skips,
                    // so each change sends only one price request.
                    num = Integer.parseInt(s.toString());
                    // A typed count above 2 enables the minus button, and 2 or less disables it.
                    // For example, typing 5 enables it and typing 2 disables it.
                    atvReduce.setEnabled(num > 2);
                    getPrice();
                }
            }
        });

        // Areas scroll in a single horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvArea.setLayoutManager(linearLayoutManager);
        areaAdapter = new ArtCopyrightUrgentHorAdapter();
        rvArea.setAdapter(areaAdapter);
        rvArea.setNestedScrollingEnabled(false);

        // Urgency types are laid out in a two-column grid.
        rvUrgentType.setLayoutManager(new GridLayoutManager(activity, 2));
        urgentAdapter = new ArtCopyrightUrgentAdapter();
        rvUrgentType.setAdapter(urgentAdapter);
        rvUrgentType.setNestedScrollingEnabled(false);

        // The request is asynchronous. Until it returns, both selections are null, so getPrice
        // returns without a request even if the count is changed.
        getDict();
    }

    private void getDict() {
        // Fetches the dictionary for code "013" and sorts each entry by its dict value: "19" goes
        // to the area list and "18" to the urgency list. Entries with any other value are dropped.
        // If the call fails or returns no entries, both lists stay null and no defaults or price
        // are set.
        OkGo.<DataResult<List<ArtUrgent>>>post(Constant.DictValue)
                .params("code", "013")
                .execute(new JsonCallback<DataResult<List<ArtUrgent>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<ArtUrgent>> result) {
                        if (result != null && result.isSucc() && !result.getData().isEmpty()) {
                            List<ArtUrgent> data = result.getData();
                            areaData = new ArrayList<>();
                            urgentData = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                ArtUrgent artUrgent = data.get(i);
                                if ("19".equals(artUrgent.getDictValue())) {
                                    areaData.add(data.get(i));
                                }
                                if ("18".equals(artUrgent.getDictValue())) {
                                    urgentData.add(data.get(i));
                                }
                            }
                            // 上方地区分类
                            dispatchAreaData();
                            // 下方加急类型
                            dispatchUrgentData();
                            // Runs once both dispatch steps have chosen defaults, so the first
                            // quote is for the first area, the id-750 period and a count of 1.
                            getPrice();
                        }
                    }
                });
    }

    /**
     * Selects the first area by default and installs a click handler that moves the selected flag
     * to the tapped item. Area id 731 goes through area731; any other area restores non-series
     * mode, reselects the first urgency type and shows both option rows. In either case the price
     * is requested again afterwards.
     */
    private void dispatchAreaData() {
        if (areaData.isEmpty()) {
            return;
        }
        dictCopyRight = areaData.get(0);
        dictCopyRight.setSelected(true);
        areaAdapter.setNewData(areaData);
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            dictCopyRight = areaData.get(position);
            for (int i = 0; i < areaData.size(); i++) {
                areaData.get(i).setSelected(i == position);
            }
            areaAdapter.notifyDataSetChanged();
            if (dictCopyRight.getId() == 731) {
                area731();
            } else {
                noSeries();
                if (urgentData != null && urgentData.size() > 0) {
                    dictPeriod = urgentData.get(0);
                    for (int i = 0; i < urgentData.size(); i++) {
                        urgentData.get(i).setSelected(i == 0);
                    }
                }
                urgentAdapter.notifyDataSetChanged();
                llUrgent.setVisibility(View.VISIBLE);
                llSeries.setVisibility(View.VISIBLE);
            }
            getPrice();
        });
    }

    /**
     * Sets the period to the urgency entry with id 750, hides the urgency and series rows and
     * forces non-series mode. If no entry has id 750, dictPeriod keeps its previous value. The
     * selected flags in the urgency list are not touched, since the grid is hidden.
     */
    private void area731() {
        // 选中加急
        for (ArtUrgent urgent : urgentData) {
            if (urgent.getId() == 750) {
                dictPeriod = urgent;
                break;
            }
        }
        llUrgent.setVisibility(View.GONE);
        llSeries.setVisibility(View.GONE);
        noSeries();
    }

    /**
     * Returns early on an empty list, which leaves dictPeriod null so that getPrice never sends a
     * request. Otherwise it applies area731's defaults whatever the first area's id is, fills the
     * grid and makes a tap update the period and the price.
     */
    private void dispatchUrgentData() {
        if (urgentData.isEmpty()) {
            return;
        }
        area731();
        urgentAdapter.setNewData(urgentData);
        urgentAdapter.setOnItemClickListener((adapter, view, position) -> {
            dictPeriod = urgentData.get(position);
            for (int i = 0; i < urgentData.size(); i++) {
                urgentData.get(i).setSelected(i == position);
            }
            urgentAdapter.notifyDataSetChanged();
            getPrice();
        });
    }

    /**
     * The isShowing check keeps a second show call from opening the popup again.
     */
    public void show() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            PopupWindowUtils.showPopupWindowMatch(contentView, mPopupWindow, activity, Gravity.BOTTOM);
        }
    }

    private void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aib_close:
                dismiss();
                break;
            // Reaching 2 disables the minus button; only the plus button enables it again. The
            // count never goes below 1.
            case R.id.atv_reduce:
                // For example, from a count of 3 one tap gives 2 and disables minus; at 1 the tap
                // does nothing.
                if (num <= 1) {
                    break;
                }
                num = num - 1;
                if (num == 2) {
                    atvReduce.setEnabled(false);
                }
                tvNum.setText(String.valueOf(num));
                getPrice();
                break;
            case R.id.atv_add:
                // Adding always re-enables minus, so a count pushed to 2 can be lowered again only
                // after a count of 3 or more.
                atvReduce.setEnabled(true);
                num = num + 1;
                tvNum.setText(String.valueOf(num));
                getPrice();
                break;
            case R.id.tv_not_series:
                noSeries();
                getPrice();
                break;
            case R.id.tv_series:
                // Series mode starts at a count of 2, its least, and shows the count row.
                series = "系列版权";
                enableItem(tvNotSeries, false);
                enableItem(tvSeries, true);
                num = 2;
                atvReduce.setEnabled(false);
                tvNum.setText(String.valueOf(num));
                llNum.setVisibility(View.VISIBLE);
                getPrice();
                break;
            case R.id.atv_apply:
                // The count sent is parsed from the text field, which the watcher keeps equal to
                // num. The price sent is whatever the last successful quote left, 0 if none
                // arrived. The popup closes even when no listener is set.
                String numText = tvNum.getText().toString();
                if (TextUtils.isEmpty(numText)) {
                    ToastUtil.shortToast("请选择正确的数量");
                } else if (Integer.parseInt(numText) < 1) {
                    ToastUtil.shortToast("请选择正确的数量");
                } else {
                    if (onApplyClickListener != null) {
                        onApplyClickListener.onApplyClick(dictCopyRight, dictPeriod, series, Integer.parseInt(numText), price);
                    }
                    dismiss();
                }
                break;
        }
    }

    /**
     * Resets to non-series mode with a count of 1 and hides the count row. It does not request a
     * price itself, so each caller follows it with getPrice, either directly or through the area
     * click or load path.
     */
    private void noSeries() {
        series = "非系列";
        num = 1;
        tvNum.setText(String.valueOf(num));
        enableItem(tvNotSeries, true);
        enableItem(tvSeries, false);
        llNum.setVisibility(View.GONE);
    }

    /**
     * Stays null until set, in which case Apply only closes the popup.
     */
    private OnApplyClickListener onApplyClickListener;

    public void setOnApplyClickListener(OnApplyClickListener onApplyClickListener) {
        this.onApplyClickListener = onApplyClickListener;
    }

    public interface OnApplyClickListener {
        /**
         * The amount is the helper's last quoted price.
         */
        void onApplyClick(ArtUrgent dictCopyRight, ArtUrgent dictPeriod, String series, int num, double amount);
    }


    /**
     * Only changes styling, marking which of the two mode buttons is the active one.
     */
    private void enableItem(TextView textView, boolean enable) {
        if (enable) {
            textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_5_blue_bg));
            textView.setTextColor(ContextCompat.getColor(activity, R.color.blue_bg));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_solid_gray_5));
            textView.setTextColor(ContextCompat.getColor(activity, R.color.black));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Needs both an area and a period; without either it returns with no request. It sends order
     * type "A2" with the two dictionary ids and the current count.
     */
    private void getPrice() {
        if (dictCopyRight == null || dictPeriod == null) {
            return;
        }
        OkGo.<DataResult<Amount>>post(Constant.GetPrice)
                .params("order_type", "A2")
                .params("dict_copyright_id", dictCopyRight.getId())
                .params("dict_period_id", dictPeriod.getId())
                .params("copyright_number", num)
                .execute(new JsonCallback<DataResult<Amount>>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    protected void onRequestSuccess(DataResult<Amount> result) {
                        if (result != null) {
                            if (result.isSucc() && result.getData() != null) {
                                // The amount is rounded up and truncated to an int before being
                                // stored as a double. For example, 12.3 becomes 13 and is shown as
                                // the rmb string followed by "13.0".
                                price = Double.valueOf(Math.ceil(result.getData().getAmount())).intValue();
                                tvPrice.setText(activity.getString(R.string.rmb) + price);
                            } else {
                                // On a failed quote the server message is shown, or a fixed
                                // fallback text, and both the price and its label keep their
                                // previous values.
                                if (result.getMsg() != null) {
                                    ToastUtil.shortToast(result.getMsg());
                                } else {
                                    ToastUtil.shortToast("获取价格失败");
                                }
                            }
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<Amount> result) {
                        super.onRequestError(result);
                        if (result.getMsg() != null) {
                            ToastUtil.shortToast(result.getMsg());
                        } else {
                            ToastUtil.shortToast("获取价格错误");
                        }
                    }
                });
    }

}
