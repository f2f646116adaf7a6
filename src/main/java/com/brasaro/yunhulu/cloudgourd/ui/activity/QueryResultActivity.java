/*
 * Runs a search screen with a text box, a sub-category label and a three-page pager linked to a
 * tab bar. The typed text and each page's sub-category are kept here and exposed through public
 * getters and setters. Switching tabs moves the pager, swaps the hint and resets that page's
 * sub-category to its first entry. The keyboard search action asks only the current page to load.
 * A pick from the sub-category popup is written into subTypes for the current page and updates the
 * label and hint.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.listener.OnTextWatcher;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.business.widget.viewPager.ScrollableViewPager;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.QuerySubTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.page.SampleFragmentPagerAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.QuerySubType;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.helper.SubTypeHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.BasePopHelper;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.QueryPatentFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.QueryTMAgencyFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.QueryTMFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three query pages (trademark, patent, trademark agency) in a pager kept in step with a tab
 * bar. queryType is the page index 0 to 2, and subTypes hold each page's chosen sub-category.
 */
public class QueryResultActivity extends GourdBaseActivity {

  @BindView(R.id.et_query_content)
  EditText etQueryContent;
  @BindView(R.id.atv_type_name)
  AlphaTextView atvTypeName;
  @BindView(R.id.svp_container)
  ScrollableViewPager scvContainer;
  @BindView(R.id.ctl_tab_layout)
  CommonTabLayout ctlTabLayout;

  private SubTypePop subTypePop;

  /**
   * Also used as the index into subTypes, so it must stay within 0 to 2.
   */
  private int queryType;//查询主分类
  private int[] subTypes;//各页查询子分类
  private List<QuerySubType> tmType;
  private List<QuerySubType> patentType;
  private List<QuerySubType> agentType;

  private QueryTMFragment tmFragment;
  private QueryPatentFragment patentFragment;
  private QueryTMAgencyFragment tmAgencyFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_query_result);
    ButterKnife.bind(this);
    queryType = getIntent().getIntExtra("query_type", 0);
    etQueryContent.setText(getIntent().getStringExtra("content"));
    init();
  }

  public String getQueryContent() {
    return etQueryContent.getText().toString();
  }

  /**
   * page must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
   */
  public int getSubType(int page) {
    return subTypes[page];
  }

  public void setSubType(int page, int subType) {
    subTypes[page] = subType;
  }

  public void init() {
    tmType = SubTypeHelper.getTMType();
    patentType = SubTypeHelper.getPatentType();
    agentType = SubTypeHelper.getTMAgentType();
    // Each page starts on the first entry of its list, so SubTypeHelper must return non-empty
    // lists or get(0) throws.
    subTypes = new int[]{tmType.get(0).getType(), patentType.get(0).getType(), agentType.get(0).getType()};

    // Needs subTypes filled just above, since it writes into it.
    setDefaultCheck();

    ArrayList<CustomTabEntity> entities = new ArrayList<>();
    String[] titles = new String[]{"查商标", "查专利", "商标代理"};
    for (int i = 0; i < titles.length; i++) {
      entities.add(new TabEntity(titles[i]));
    }
    ctlTabLayout.setTabData(entities);
    ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // queryType changes first because setDefaultCheck reads it. For example, tapping tab 1
        // shows the patent page, sets the applicant-name hint and resets subTypes[1] to the first
        // patent sub-type, discarding an earlier pick on that page.
        queryType = position;
        scvContainer.setCurrentItem(position);
        setEtHint(position);
        setDefaultCheck();
      }

      @Override
      public void onTabReselect(int position) {

      }
    });
    // The start page's hint is set here because the listener above runs only on later tab taps.
    setEtHint(queryType);

    List<Fragment> list = new ArrayList<>();
    tmFragment = new QueryTMFragment();
    list.add(tmFragment);
    patentFragment = new QueryPatentFragment();
    list.add(patentFragment);
    tmAgencyFragment = new QueryTMAgencyFragment();
    list.add(tmAgencyFragment);
    SampleFragmentPagerAdapter sampleFragmentPagerAdapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), list);
    scvContainer.setAdapter(sampleFragmentPagerAdapter);
    // The tab bar and the pager are each moved to the start page; false skips the slide animation
    // on first show.
    ctlTabLayout.setCurrentTab(queryType);
    scvContainer.setCurrentItem(queryType, false);
    // With three pages, a limit of 3 keeps every page's fragment alive once created instead of
    // destroying pages two steps away.
    scvContainer.setOffscreenPageLimit(3);
    // Only the search action is consumed; other actions return false so the default handling still
    // runs.
    etQueryContent.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        toggleRequest();
        return true;
      }
      return false;
    });
    etQueryContent.addTextChangedListener(new OnTextWatcher() {
      @Override
      protected void onTextChange(CharSequence s, int start, int before, int count) {
        // Each edit goes only to the patent page; the other two pages are not told.
        if (patentFragment != null){
          patentFragment.onEditChange(s.toString());
        }
      }
    });
  }

  public void setEtHint(int position) {
    if (position == 0) {
      etQueryContent.setHint("请输入商标名");
    } else if (position == 1) {
      etQueryContent.setHint("请输入申请人名称");
    } else {
      etQueryContent.setHint("请输入机构名");
    }
  }

  /**
   * Falls back to the agency list for any queryType other than 0 or 1.
   */
  private void setDefaultCheck() {
    QuerySubType querySubType;
    if (queryType == 0) {
      querySubType = tmType.get(0);
    } else if (queryType == 1) {
      querySubType = patentType.get(0);
    } else {
      querySubType = agentType.get(0);
    }
    subTypes[queryType] = querySubType.getType();
    atvTypeName.setText(querySubType.getName());
  }

  private void toggleRequest() {
    String key = etQueryContent.getText().toString();
    // An empty box shows its own current hint as the toast, so the message matches the page or
    // sub-category being searched.
    if (TextUtils.isEmpty(key)) {
      showToast(etQueryContent.getHint());
      return;
    }
    if (queryType == 0) {
      tmFragment.loadData();
    } else if (queryType == 1) {
      patentFragment.loadData();
    } else {
      tmAgencyFragment.loadData();
    }
  }


  @OnClick({R.id.atv_type_name, R.id.atv_query})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.atv_type_name:
        showSubTypePop();
        break;
      case R.id.atv_query:
        // The query button closes this screen instead of searching.
        finish();
        break;
    }
  }

  /**
   * The popup is built once and reused, and its list is refilled from the current page's sub-types
   * each time it opens.
   */
  private void showSubTypePop() {
    if (subTypePop == null) {
      subTypePop = new SubTypePop(this);
    }
    if (queryType == 0) {
      subTypePop.setData(tmType);
    } else if (queryType == 1) {
      subTypePop.setData(patentType);
    } else {
      subTypePop.setData(agentType);
    }
    subTypePop.showPop();
  }

  /**
   * Popup that lists one page's sub-categories and writes the picked one straight into the outer
   * activity's state.
   */
  class SubTypePop extends BasePopHelper {

    private QuerySubTypeAdapter subTypeAdapter;

    SubTypePop(Activity activity) {
      super(activity);
    }

    @Override
    protected void initView(View view) {
      RecyclerView rvTypes = view.findViewById(R.id.rv_types);
      rvTypes.setLayoutManager(new LinearLayoutManager(activity));
      rvTypes.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL, 1, QueryResultActivity.this.getResources().getColor(R.color.bg_color)));
      subTypeAdapter = new QuerySubTypeAdapter();
      subTypeAdapter.setOnItemClickListener((adapter, itemView, position) -> {
        QuerySubType subType = subTypeAdapter.getItem(position);
        if (subType == null){
          return;
        }
        // Updates only the current page's slot, so other pages keep their picks until their tab is
        // selected again.
        subTypes[queryType] = subType.getType();
        atvTypeName.setText(subType.getName());
        etQueryContent.setHint("请输入" + subType.getName());
        dismissPop();
      });
      rvTypes.setAdapter(subTypeAdapter);
    }

    /**
     * Relies on initView having already created subTypeAdapter.
     */
    public void setData(List<QuerySubType> data) {
      subTypeAdapter.setNewData(data);
    }

    @Override
    public void showPop() {
      // Does nothing when the window is missing or already open, so a second tap on the label
      // while it shows has no effect.
      if (popupWindow != null && !popupWindow.isShowing()) {
        PopupWindowUtils.showPopupDown(atvTypeName, popupWindow, activity, contentView, -30, 0);
      }
    }

    @Override
    protected int getLayoutResId() {
      return R.layout.popup_query_sub_type;
    }
  }
}
