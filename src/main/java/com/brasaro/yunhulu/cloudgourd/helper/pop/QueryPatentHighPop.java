/*
 * Builds a top-anchored advanced patent search popup with three free-text fields and four chip
 * lists (application year, sort order, patent type, patent status), each laid out with
 * FlowLayoutManager. initView fills each list from a local builder method and gives it an adapter
 * whose click handler flips the DictInfo selected flag in that same list, so the lists themselves
 * hold the selection state. Pressing retrieval reads the text fields, joins the selected dictValue
 * entries of each list and hands all seven strings to the OnRetrievalListener before dismissing.
 * Reset clears both the text and the flags. initView must run before retrieval or reset, since
 * both read the lists and adapters it creates.
 */
package com.brasaro.yunhulu.cloudgourd.helper.pop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.utils.PhoneUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.QueryPatentFilterAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.DictInfo;
import com.brasaro.yunhulu.cloudgourd.widget.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QueryPatentHighPop extends BasePopHelper {

    /**
     * These views are filled in by the matching binding class and are null before binding and
     * after unbind.
     */
    @BindView(R.id.rv_time_sort)
    RecyclerView rvTimeSort;
    @BindView(R.id.et_applicant)
    EditText etApplicant;
    @BindView(R.id.et_patent_name)
    EditText etPatentName;
    @BindView(R.id.et_inventor)
    EditText etInventor;
    @BindView(R.id.rv_patent_time_apply)
    RecyclerView rvTimeApply;
    @BindView(R.id.rv_patent_types)
    RecyclerView rvPatentTypes;
    @BindView(R.id.rv_patent_status)
    RecyclerView rvPatentStatus;

    /**
     * This listener is optional and every call through it is null-checked, so without one,
     * retrieval and reset only change the popup itself.
     */
    private OnRetrievalListener onRetrievalListener;

    private QueryPatentFilterAdapter applyAdapter;
    private QueryPatentFilterAdapter sortAdapter;
    private QueryPatentFilterAdapter typeAdapter;
    private QueryPatentFilterAdapter statusAdapter;

    /**
     * Each list is the same instance its adapter displays, so toggling a flag here is what the
     * chips show and what retrieval reads.
     */
    private List<DictInfo> applyTime;//申请时间
    private List<DictInfo> sortTime;//申请时间-排序
    private List<DictInfo> types;//专利类型
    private List<DictInfo> status;//专利状态

    public QueryPatentHighPop(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View contentView) {
        // The lists are rebuilt on every initView call, so the year options follow the clock at
        // that moment.
        applyTime = apply();
        sortTime = timeSort();
        types = types();
        status = status();

        rvTimeApply.setLayoutManager(new FlowLayoutManager());
        rvTimeSort.setLayoutManager(new FlowLayoutManager());
        rvPatentTypes.setLayoutManager(new FlowLayoutManager());
        rvPatentStatus.setLayoutManager(new FlowLayoutManager());

        applyAdapter = new QueryPatentFilterAdapter();
        applyAdapter.setNewData(applyTime);
        // Single choice with deselect: the tapped item toggles and every other item is cleared, so
        // zero or one year stays selected. Example: with item 0 selected, tapping item 2 leaves
        // only item 2 selected, and tapping it again leaves none.
        applyAdapter.setOnItemClickListener((adapter, view, position) -> {
            //由于时间只能选一个，手动清除之前的选中装填
            for (int i = 0; i < applyTime.size(); i++) {
                DictInfo dictInfo = applyTime.get(i);
                if (i == position) {
                    dictInfo.setSelected(!dictInfo.isSelected());
                } else {
                    dictInfo.setSelected(false);
                }
            }
            applyAdapter.notifyDataSetChanged();
        });
        rvTimeApply.setAdapter(applyAdapter);

        sortAdapter = new QueryPatentFilterAdapter();
        sortAdapter.setNewData(sortTime);
        // Uses the same single-choice rule as the year list; with nothing selected, retrieval
        // passes an empty sort string.
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            //由于时间只能选一个，手动清除之前的选中装填
            for (int i = 0; i < sortTime.size(); i++) {
                DictInfo dictInfo = sortTime.get(i);
                if (i == position) {
                    dictInfo.setSelected(!dictInfo.isSelected());
                } else {
                    dictInfo.setSelected(false);
                }
            }
            sortAdapter.notifyDataSetChanged();
        });
        rvTimeSort.setAdapter(sortAdapter);

        typeAdapter = new QueryPatentFilterAdapter();
        typeAdapter.setNewData(types);
        // Multi choice: only the tapped item toggles and the others keep their state, so the loop
        // has the same effect as toggling types.get(position).
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < types.size(); i++) {
                DictInfo dictInfo = types.get(i);
                if (i == position) {
                    dictInfo.setSelected(!dictInfo.isSelected());
                }
            }
            typeAdapter.notifyDataSetChanged();
        });
        rvPatentTypes.setAdapter(typeAdapter);

        statusAdapter = new QueryPatentFilterAdapter();
        statusAdapter.setNewData(status);
        // Multi choice, same as the type list: only the tapped status toggles.
        statusAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < status.size(); i++) {
                DictInfo dictInfo = status.get(i);
                if (i == position) {
                    dictInfo.setSelected(!dictInfo.isSelected());
                }
            }
            statusAdapter.notifyDataSetChanged();
        });
        rvPatentStatus.setAdapter(statusAdapter);
    }

    /**
     * Reset clears the form and notifies the listener but leaves the popup open; close only
     * dismisses, without notifying anyone.
     */
    @OnClick({R.id.aib_close, R.id.atv_reset, R.id.atv_retrieval})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_close:
                dismissPop();
                break;
            case R.id.atv_reset:
                reset();
                if (onRetrievalListener != null)
                    onRetrievalListener.onReset();
                break;
            case R.id.atv_retrieval:
                // The keyboard is hidden through the applicant field's window before retrieval
                // dismisses the popup.
                PhoneUtils.hideSoftKeyboard(activity, etApplicant);
                retrieval();
                break;
        }
    }

    /**
     * 点击检索按钮
     */
    private void retrieval() {
        // Text is passed exactly as typed, without trimming; an empty field yields an empty
        // string.
        String applicant = etApplicant.getText().toString();
        String patentName = etPatentName.getText().toString();
        String inventor = etInventor.getText().toString();

        StringBuilder applyTimeBuilder = new StringBuilder();//申请时间
        // Values are appended with no separator; the single-choice rule keeps at most one
        // selected, so the result is one year value or empty.
        for (DictInfo dictInfo : applyTime) {
            if (dictInfo.isSelected())
                applyTimeBuilder.append(dictInfo.getDictValue());
        }

        StringBuilder sortTimeBuilder = new StringBuilder();//申请时间排序
        for (DictInfo dictInfo : sortTime) {
            if (dictInfo.isSelected())
                sortTimeBuilder.append(dictInfo.getDictValue());
        }

        StringBuilder typesBuilder = new StringBuilder();//专利类型
        for (DictInfo dictInfo : types) {
            if (dictInfo.isSelected()) {
                typesBuilder.append(dictInfo.getDictValue());
                typesBuilder.append(",");
            }
        }
        // Drops the trailing separator: with A3 and A1 selected the builder holds A3,A1, before
        // trimming and A3,A1 after. With nothing selected it stays empty and no delete is
        // attempted.
        if (typesBuilder.toString().contains(",")) {
            typesBuilder.deleteCharAt(typesBuilder.lastIndexOf(","));
        }

        StringBuilder statusBuilder = new StringBuilder();//专利状态
        for (DictInfo dictInfo : status) {
            if (dictInfo.isSelected()) {
                statusBuilder.append(dictInfo.getDictValue());
                statusBuilder.append(",");
            }
        }
        if (statusBuilder.toString().contains(",")) {
            statusBuilder.deleteCharAt(statusBuilder.lastIndexOf(","));
        }


        if (onRetrievalListener != null) {
            onRetrievalListener.onRetrieval(
                    applicant,
                    patentName,
                    inventor,
                    applyTimeBuilder.toString(),
                    sortTimeBuilder.toString(),
                    typesBuilder.toString(),
                    statusBuilder.toString());
        }
        // The popup is dismissed even when no listener is set.
        dismissPop();
    }

    /**
     * 重置
     */
    public void reset() {
        // Flags are cleared on the same list instances the adapters hold; each list is then passed
        // to setNewData again so the chips redraw unselected.
        etApplicant.setText("");
        etPatentName.setText("");
        etInventor.setText("");

        for (DictInfo dictInfo : applyTime)
            dictInfo.setSelected(false);
        applyAdapter.setNewData(applyTime);

        for (DictInfo dictInfo : sortTime)
            dictInfo.setSelected(false);
        sortAdapter.setNewData(sortTime);

        for (DictInfo dictInfo : types)
            dictInfo.setSelected(false);
        typeAdapter.setNewData(types);

        for (DictInfo dictInfo : status)
            dictInfo.setSelected(false);
        statusAdapter.setNewData(status);
    }

    public void setOnRetrievalListener(OnRetrievalListener onRetrievalListener) {
        this.onRetrievalListener = onRetrievalListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pop_query_patent_high;
    }

    @Override
    public void showPop() {
        // The popup is shown only when the window exists and isn't already showing, so repeated
        // calls do nothing. It is shown through the match helper, anchored at the top, with the
        // top bar animation.
        if (popupWindow != null && !popupWindow.isShowing()) {
            PopupWindowUtils.showPopupWindowMatch(contentView,
                    popupWindow,
                    activity,
                    Gravity.TOP,
                    R.style.anim_popup_topbar);
        }
    }

    /**专利申请时间枚举*/
    private List<DictInfo> apply() {
        // Builds four options from the device's current year Y: Y, Y-1, Y-2, and a last entry
        // whose value is a minus sign followed by Y-2. The labels rely on left-to-right
        // evaluation: thisYear - 2 + a string subtracts first, giving the year number followed by
        // the suffix.
        List<DictInfo> applyTime = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        applyTime.add(new DictInfo(String.valueOf(thisYear), thisYear + "年"));
        applyTime.add(new DictInfo(String.valueOf(thisYear - 1), thisYear - 1 + "年"));
        applyTime.add(new DictInfo(String.valueOf(thisYear - 2), thisYear - 2 + "年"));
        applyTime.add(new DictInfo("-" + (thisYear - 2), thisYear - 2 + "年以前"));
        return applyTime;
    }

    /**专利申请时间-排序枚举*/
    private List<DictInfo> timeSort() {
        List<DictInfo> sortTime = new ArrayList<>();
        // Both orders put score descending first and differ only in the application_date
        // direction; the chosen value string is passed through unchanged as the sort argument.
        sortTime.add(new DictInfo("score.desc,application_date.asc", "按申请时间正序"));
        sortTime.add(new DictInfo("score.desc,application_date.desc", "按申请时间倒序"));
        return sortTime;
    }

    /**专利类型*/
    private List<DictInfo> types(){
        List<DictInfo> types = new ArrayList<>();
        // Selected values are sent comma-joined in this list order, not in the order they were
        // tapped.
        types.add(new DictInfo("A3", "发明专利"));
        types.add(new DictInfo("A2", "实用新型"));
        types.add(new DictInfo("A1", "外观设计"));
        return types;
    }

    /**专利状态*/
    private List<DictInfo> status(){
        List<DictInfo> status = new ArrayList<>();
        // Display and output order follow this list rather than the numeric values, so 4 comes
        // before 3; selecting the first and third entries sends 1,4.
        status.add(new DictInfo("1", "有效"));
        status.add(new DictInfo("2", "无效"));
        status.add(new DictInfo("4", "审中"));
        status.add(new DictInfo("3", "待权利恢复"));
        return status;
    }

    /**
     * onRetrieval receives the three raw text fields, the year and sort values (empty when
     * unselected) and the comma-joined type and status values. onReset fires after the form has
     * been cleared.
     */
    public interface OnRetrievalListener {
        void onRetrieval(String applicant, String patentName, String inventor,
                         String applyTime, String sortTime, String type, String status);

        void onReset();
    }
}
