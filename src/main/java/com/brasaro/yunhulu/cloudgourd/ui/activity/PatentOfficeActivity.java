/*
 * Collects three choices for a fee-reduction lookup (a record type loaded from the server
 * dictionary, a year and a country or region) and forwards them as extras to
 * OfficeArchivesActivity. onCreate binds views, initView builds three flow-laid lists whose click
 * listeners write typeId, typeName, year and country, and initData fetches the record types.
 * request() reads those fields and goes no further until all three are set. A two-tab strip swaps
 * the image below, and an event-bus subscription lets another screen close this one with
 * CODE_OFFICE_REDUCE.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.widget.alpha.AlphaImageButton;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MealWrapAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.MealWrapTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.KFHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.cloudgourd.widget.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专利官费减免
 */
public class PatentOfficeActivity extends GourdBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.aib_kf)
    AlphaImageButton aibKf;
    @BindView(R.id.aib_back)
    AlphaImageButton aibBack;
    @BindView(R.id.rv_record_type)
    RecyclerView rvRecordType;
    @BindView(R.id.rv_years)
    RecyclerView rvYears;
    @BindView(R.id.rv_countries)
    RecyclerView rvCountries;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * After a click, each adapter has only the clicked item flagged as selected, and the list is
     * redrawn to show it.
     */
    private MealWrapTypeAdapter typeAdapter;
    private MealWrapAdapter yearAdapter;
    private MealWrapAdapter countryAdapter;
    /**
     * -1 means no record type has been chosen yet and is what request() tests; year and country
     * use null or empty as their unset state instead.
     */
    private int typeId = -1;
    private String typeName;
    private String year;
    private String country;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_office);
        // Binding must come before initView, which uses the RecyclerViews, tab layout and image
        // view straight away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        recordTypeRequest();
    }

    @OnClick({R.id.aib_back, R.id.aib_kf, R.id.atv_request})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_back:
                finish();
                break;
            case R.id.aib_kf:
                KFHelper.startKF(this, R.string.officer_reduction);
                break;
            case R.id.atv_request:
                request();
                break;
        }
    }

    /**
     * Checks type, then year, then country, shows one toast for the first gap and stops there;
     * only when all three are set are they packed under the keys type_id, type_name, year and
     * country.
     */
    private void request() {
        if (typeId == -1) {
            showToast("请选择备案类型");
            return;
        }
        if (TextUtils.isEmpty(year)) {
            showToast("请选择年份");
            return;
        }
        if (TextUtils.isEmpty(country)) {
            showToast("请选择国家/地区");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type_id", this.typeId);
        bundle.putString("type_name", this.typeName);
        bundle.putString("year", this.year);
        bundle.putString("country", this.country);
        ActivityUtils.launchActivity(this, OfficeArchivesActivity.class, true, bundle);
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so onEvent can finish the screen only
        // while it exists.
        EventBusHelper.register(this);
        rvRecordType.setLayoutManager(new FlowLayoutManager());
        rvYears.setLayoutManager(new FlowLayoutManager());
        rvCountries.setLayoutManager(new FlowLayoutManager());
        // Stops these lists from acting as nested-scrolling children, so scroll gestures are left
        // to their parent.
        rvRecordType.setNestedScrollingEnabled(false);
        rvYears.setNestedScrollingEnabled(false);
        rvCountries.setNestedScrollingEnabled(false);
        typeAdapter = new MealWrapTypeAdapter();
        // Selection is tracked by position: the clicked item's id and remark become typeId and
        // typeName, every other item is unflagged, and the whole list is redrawn. A null item
        // leaves all state untouched.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            DictInfo item = typeAdapter.getItem(position);
            if (item == null) return;
            typeId = item.getId();
            typeName = item.getRemark();
            for (int i = 0; i < typeAdapter.getData().size(); i++) {
                DictInfo bean = typeAdapter.getData().get(i);
                bean.setSelected(i == position);
            }
            typeAdapter.notifyDataSetChanged();
        });
        rvRecordType.setAdapter(typeAdapter);
        yearAdapter = new MealWrapAdapter();
        // Year and country options are built locally, so these two lists are filled before any
        // network reply; only the record types arrive later.
        yearAdapter.setNewData(years());
        // Same single-selection pattern as the type list, but only the description text is kept,
        // and that text is what request() forwards as year.
        yearAdapter.setOnItemClickListener((adapter, view, position) -> {
            DictInfo item = yearAdapter.getItem(position);
            if (item == null) return;
            year = item.getDescription();
            for (int i = 0; i < yearAdapter.getData().size(); i++) {
                DictInfo bean = yearAdapter.getData().get(i);
                bean.setSelected(i == position);
            }
            yearAdapter.notifyDataSetChanged();
        });
        rvYears.setAdapter(yearAdapter);
        countryAdapter = new MealWrapAdapter();
        countryAdapter.setNewData(countries());
        // Keeps the chosen entry's description as country, the value request() forwards.
        countryAdapter.setOnItemClickListener((adapter, view, position) -> {
            DictInfo item = countryAdapter.getItem(position);
            if (item == null) return;
            country = item.getDescription();
            for (int i = 0; i < countryAdapter.getData().size(); i++) {
                DictInfo bean = countryAdapter.getData().get(i);
                bean.setSelected(i == position);
            }
            countryAdapter.notifyDataSetChanged();
        });
        rvCountries.setAdapter(countryAdapter);
        // Indexed by tab position, so this array must keep the same order and count as titles. A
        // tab past the end of the array would throw.
        String[] images = {
                Constant.SERIVICE_URL + "anser_detail_zlgfjm_jmtj.png",
                Constant.SERIVICE_URL + "anser_detail_zlgfjm_syfw.png"
        };
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        String[] titles = {"减免条件与证明材料", "适用范围与费减金额"};
        for (String title : titles) {
            tabEntities.add(new TabEntity(title));
        }
        ctlTabLayout.setTabData(tabEntities);
        // Reselecting the current tab does nothing, so the image reloads only when the selected
        // tab changes.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                loadImg(images[position]);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Shows the first tab's image before any tab has been touched.
        loadImg(images[0]);
    }

    /**
     * With disk caching off, returning to a tab fetches the image again unless Glide still holds
     * it in memory; the default banner fills the view while loading and on failure.
     */
    private void loadImg(String url) {
        Glide.with(this)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.anser_default_img_banner)
                .error(R.drawable.anser_default_img_banner)
                .into(ivImg);
    }

    /**
     * Fills the record-type list from dictionary code 085. If the result fails DataResultHelper's
     * check the list stays empty, so typeId stays -1 and request() keeps asking for a type.
     */
    private void recordTypeRequest() {
        OkGo.<DataResult<List<DictInfo>>>post(Constant.DictValue)
                .params("code", "085")
                .execute(new DialogCallback<DataResult<List<DictInfo>>>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult<List<DictInfo>> listDataResult) {
                        if (!DataResultHelper.checkDataResultNotNull(listDataResult)) return;
                        typeAdapter.setNewData(listDataResult.getData());
                    }
                });
    }

    /**
     * Calendar.MONTH counts from zero and NOVEMBER is 10, so from January through October only the
     * current year is offered, while in November and December the previous year is listed first,
     * then the current one: for a current year Y that gives Y alone, or Y-1 followed by Y.
     */
    public List<DictInfo> years() {
        List<DictInfo> infos = new ArrayList<>();
        if (Calendar.getInstance().get(Calendar.MONTH) < Calendar.NOVEMBER) {
            infos.add(new DictInfo("0", String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        } else {
            infos.add(new DictInfo("0", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1)));
            infos.add(new DictInfo("1", String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        }
        return infos;
    }

    public List<DictInfo> countries() {
        List<DictInfo> infos = new ArrayList<>();
        infos.add(new DictInfo("0", "中国"));
        infos.add(new DictInfo("1", "中国台湾"));
        infos.add(new DictInfo("2", "中国香港"));
        infos.add(new DictInfo("3", "中国澳门"));
        infos.add(new DictInfo("4", "其他国家或地区"));
        return infos;
    }

    /**
     * Delivered on the main thread; every event code other than CODE_OFFICE_REDUCE is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.getEventCode() == Event.CODE_OFFICE_REDUCE) {
            this.finish();
        }
    }

    /**
     * Unregisters so that no further events reach this screen after it has been destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }
}
