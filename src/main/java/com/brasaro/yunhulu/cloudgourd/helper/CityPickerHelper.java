/*
 * Bottom popup with three wheel pickers chained province, city, county. Picking in one wheel
 * rebuilds the wheels below it, and the chosen items are kept in eProvince, eCity and eCounty.
 * Confirm hands those three to OnSelectLocationListener and closes the popup. setDefaultLocation
 * looks names up in allProvinces to move the wheels and set the current selection. The adapter
 * setters use the pickers that initView creates.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.widget.picker.ArrayWheelAdapter;
import com.brasaro.yunhulu.cloudgourd.widget.picker.ECity;
import com.brasaro.yunhulu.cloudgourd.widget.picker.ECounty;
import com.brasaro.yunhulu.cloudgourd.widget.picker.EProvince;
import com.brasaro.yunhulu.cloudgourd.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 省市地址选择
 * <br>
 */

public class CityPickerHelper extends BasePopHelper implements View.OnClickListener {
    private OnSelectLocationListener onSelectLocationListener;
    private LinearLayout llWheel;
    private PickerView provincePicker;
    private PickerView cityPicker;
    private PickerView countPicker;
    private TextView tvCurrentLocation;

    /**
     * Source tree for all three wheels; getDefaultPosition searches the same list.
     */
    private List<EProvince> allProvinces = new ArrayList<>();

    /**
     * Current selection at each level, updated by the wheel listeners and by getDefaultPosition,
     * and read when confirm is clicked.
     */
    private EProvince eProvince;
    private ECity eCity;
    private ECounty eCounty;

    public CityPickerHelper(Activity activity) {
        super(activity);
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pop_city_picker;
    }

    @Override
    protected void initData() {
        // The adapter chain reads the first item of every level, so an empty list throws; the
        // exception is caught and logged here, leaving the wheels without adapters.
        try {
            setProvinceAdapter(allProvinces);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first province as the selection, installs the adapter, then cascades into that
     * province's cities. The listener installed here replaces the one from initView. Each pick
     * rebuilds the city and county wheels from the chosen province and resets eCity and eCounty to
     * its first entries.
     */
    private void setProvinceAdapter(List<EProvince> datas) {
        eProvince = datas.get(0);
        provincePicker.setAdapter(new ArrayWheelAdapter(datas));
        provincePicker.setOnSelectedListener((view, position) -> {
            eProvince = datas.get(position);
            setCityAdapter(datas.get(position).getCities());
        });
        setCityAdapter(datas.get(0).getCities());
    }

    /**
     * Same pattern one level down: eCity becomes the first city, and each city pick rebuilds the
     * county wheel and resets eCounty to that city's first county.
     */
    private void setCityAdapter(List<ECity> datas) {
        eCity = datas.get(0);
        cityPicker.setAdapter(new ArrayWheelAdapter(datas));
        cityPicker.setOnSelectedListener((view, position) -> {
            eCity = datas.get(position);
            setCountyAdapter(datas.get(position).getCounties());
        });
        setCountyAdapter(datas.get(0).getCounties());
    }

    /**
     * Leaf level: a pick only records the county; nothing cascades further.
     */
    private void setCountyAdapter(List<ECounty> datas) {
        eCounty = datas.get(0);
        countPicker.setAdapter(new ArrayWheelAdapter(datas));
        countPicker.setOnSelectedListener((view, position) -> {
            eCounty = datas.get(position);
        });
    }

    @Override
    protected void initView(View view) {
        llWheel = view.findViewById(R.id.ll_wheel);
        tvCurrentLocation = view.findViewById(R.id.tv_current_location);
        findViewById(R.id.aib_close).setOnClickListener(this);
        findViewById(R.id.atv_confirm).setOnClickListener(this);

        // The adapter setters later replace these listeners with ones that update the selection
        // and rebuild the lower wheels.
        provincePicker = createPickerView();
        provincePicker.setOnSelectedListener((view1, position) -> {

        });
        llWheel.addView(provincePicker);

        cityPicker = createPickerView();
        cityPicker.setOnSelectedListener((view12, position) -> {

        });
        llWheel.addView(cityPicker);

        countPicker = createPickerView();
        countPicker.setOnSelectedListener((view13, position) -> {

        });
        llWheel.addView(countPicker);
    }

    /**
     * 创建pickerView
     */
    private PickerView createPickerView() {
        // Builds one wheel with circular scrolling and no indicator. A zero width with weight 1
        // makes the three wheels share the row equally, each with a 2dp left gap.
        PickerView pickerView = new PickerView(activity);
        // 设置颜色、字体大小
        pickerView.setColor(activity.getResources().getColor(R.color.blue_bg), activity.getResources().getColor(R.color.black_normal));
        pickerView.setTextSize(15, 17);

        pickerView.setDrawIndicator(false);
        pickerView.setIsCirculation(true);
        pickerView.setItemSize(36);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        layoutParams.leftMargin = ViewUtils.dp2px(activity, 2.0f);
        pickerView.setLayoutParams(layoutParams);

        return pickerView;
    }

    @Override
    public void showPop() {
        // Shows only when not already showing, so repeated calls don't stack.
        if (popupWindow != null && !popupWindow.isShowing()) {
            PopupWindowUtils.showPopupWindowMatch(getContentView(), popupWindow, activity, Gravity.BOTTOM);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setDefaultLocation(String province, String city, String county) {
        // The label shows the names exactly as given, even if they are not found in allProvinces.
        tvCurrentLocation.setText(province + " " + city + " " + county);
        // Any level that is not matched stays 0 in pos, so unknown names leave that wheel at its
        // first entry.
        int[] pos = getDefaultPosition(province, city, county);
        provincePicker.setSelectedPosition(pos[0]);
        cityPicker.setSelectedPosition(pos[1]);
        countPicker.setSelectedPosition(pos[2]);
    }

    /**
     * Walks province, city and county by exact name match and returns on the first full match. On
     * a partial match the deeper entries stay 0, while eProvince and eCity already point at the
     * matched items. For example, a known province with an unknown city gives {i, 0, 0}. If no
     * province matches, the earlier selection is left untouched.
     */
    private int[] getDefaultPosition(String province, String city, String county) {
        int[] position = new int[3];
        for (int i = 0; i < allProvinces.size(); i++) {
            if (allProvinces.get(i).getAreaName().equals(province)) {
                position[0] = i;
                eProvince = allProvinces.get(i);
                List<ECity> cities = allProvinces.get(i).getCities();
                for (int j = 0; j < cities.size(); j++) {
                    if (cities.get(j).getAreaName().equals(city)) {
                        position[1] = j;
                        eCity = cities.get(j);
                        List<ECounty> counties = cities.get(j).getCounties();
                        for (int k = 0; k < counties.size(); k++) {
                            if (counties.get(k).getAreaName().equals(county)) {
                                position[2] = k;
                                eCounty = counties.get(k);
                                return position;
                            }
                        }
                    }
                }
            }
        }
        return position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aib_close:
                dismissPop();
                break;
            case R.id.atv_confirm:
                // 确认
                if (onSelectLocationListener != null) {
                    // Passes whatever selection is current, which is the first entries if no wheel
                    // was moved and no default was set.
                    onSelectLocationListener.onSelectLocation(eProvince, eCity, eCounty);
                }
                dismissPop();
                break;
        }
    }

    public void setOnSelectLocationListener(OnSelectLocationListener onSelectLocationListener) {
        this.onSelectLocationListener = onSelectLocationListener;
    }

    /**
     * <br>
     * 当前选择监听
     *
     */
    public interface OnSelectLocationListener {
        void onSelectLocation(EProvince eProvince, ECity eCity, ECounty eCounty);
    }
}
