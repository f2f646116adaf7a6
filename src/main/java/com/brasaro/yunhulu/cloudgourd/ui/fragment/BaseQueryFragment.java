/*
 * Base for result-list fragments hosted by QueryResultActivity that load paged results. On view
 * creation it binds views, runs the subclass's childInit, sets up the list and refresh layout,
 * then loads page 1. Pull-to-refresh goes through loadData, which resets pageNo. Load-more
 * increments pageNo first and then calls loadDataRequest. Subclasses issue the request and call
 * showEmpty, hideEmpty and showResultCount.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.QueryResultActivity;

public abstract class BaseQueryFragment extends GourdBaseFragment {

  @BindView(R.id.rl_filter_layout)
  protected LinearLayout rlFilterLayout;
  @BindView(R.id.tv_search_quantity)
  protected TextView tvSearchQuantity;
  @BindView(R.id.tv_classify_filter)
  protected TextView tvClassifyFilter;
  @BindView(R.id.refresh_layout)
  protected SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_results)
  protected RecyclerView rvResults;
  @BindView(R.id.rl_empty)
  RelativeLayout rlEmpty;
  @BindView(R.id.atv_high_search)
  AlphaTextView atvHighSearch;

  /**
   * The host activity. The cast in init throws if the fragment is placed in any other activity.
   */
  protected QueryResultActivity parentActivity;
  /**
   * The 1-based page that loadDataRequest should fetch. It is shared between loadData, the
   * load-more listener and showEmpty.
   */
  protected int pageNo;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_base_query, container, false);
    ButterKnife.bind(this, view);
    init();
    return view;
  }

  private void init() {
    // Runs before parentActivity is assigned and before the first load, so childInit must not rely
    // on parentActivity.
    childInit();
    parentActivity = (QueryResultActivity) getActivity();
    rvResults.setLayoutManager(new LinearLayoutManager(getContext()));
    rvResults.setNestedScrollingEnabled(false);
    rvResults.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
    refreshLayout.setEnableAutoLoadMore(true);
    refreshLayout.setOnRefreshListener(refreshlayout -> loadData());
    // pageNo is incremented before the request, so a subclass reads the new page number.
    refreshLayout.setOnLoadMoreListener(refreshlayout -> {
      pageNo++;
      loadDataRequest();
    });
    loadData();
  }

  protected void setClassifyFilterVisibility(int visibility) {
    tvClassifyFilter.setVisibility(visibility);
  }

  public void loadData() {
    pageNo = 1;
    // Clears any earlier no-more-data state so load-more works again after a refresh.
    refreshLayout.resetNoMoreData();
    loadDataRequest();
  }

  protected void showEmpty() {
    // An empty later page leaves the existing list and count untouched. Only an empty first page
    // shows the empty view and a count of "0".
    if (pageNo == 1) {
      rlEmpty.setVisibility(View.VISIBLE);
      showResultCount("0");
    }
  }

  protected void hideEmpty() {
    rlEmpty.setVisibility(View.GONE);
  }

  protected void showResultCount(String count) {
    String finalStr = "已为您找到" + count + "个结果";
    // The full text, the count and main_color are passed to StringChangeColorUtils, and its result
    // is what the label shows.
    StringChangeColorUtils stringChangeColor = new StringChangeColorUtils(getContext(), finalStr, count, R.color.main_color).fillColor();
    tvSearchQuantity.setText(stringChangeColor.getResult());
  }

  protected abstract void childInit();

  /**
   * Called for every page, including page 1, and must read pageNo to know which page to fetch.
   */
  protected abstract void loadDataRequest();
}
