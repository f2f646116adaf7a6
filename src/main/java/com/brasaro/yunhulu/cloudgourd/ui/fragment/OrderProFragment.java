/*
 * Shows one order process stage: its type label and a list of process steps taken from the
 * fragment arguments. Tapping a child view of a step that has an image opens a picture viewer
 * positioned on that step's image. Arguments are read once in onCreateView, after the views are
 * bound. The image list is built separately from the step list, and the click handler maps a step
 * to its image index by string comparison.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderInfoPcsAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProChild;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OrderFlowPictureActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderProFragment extends GourdBaseFragment {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_process)
    RecyclerView rvProcess;
    @BindView(R.id.v_divider)
    View vDivider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_pro, container, false);
        // Binding has to happen before init, which writes to tvType, rvProcess and vDivider.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        Bundle bundle = getArguments();
        // Without arguments the views keep their layout defaults, and the list is never given an
        // adapter.
        if (bundle == null) {
            return;
        }

        String type = bundle.getString("type");
        // A missing "order_process" entry yields null here, which showProcessList treats like an
        // empty list.
        List<OrderProChild> process = (List<OrderProChild>) bundle.getSerializable("order_process");
        tvType.setText(TextUtils.isEmpty(type) ? "-" : type);

        showProcessList(process);
    }

    private void showProcessList(List<OrderProChild> process) {
        // An empty or null list hides the divider and leaves the RecyclerView with no layout
        // manager or adapter.
        if (process == null || process.isEmpty()) {
            vDivider.setVisibility(View.GONE);
            return;
        }

        // Only steps with a non-empty image path add a URL, so image indexes can differ from step
        // positions; for steps [a, none, c], c's image sits at index 1, not 2.
        List<String> imageUrls = new ArrayList<>();
        for (OrderProChild proChild : process) {
            if (!TextUtils.isEmpty(proChild.getImg_url())) {
                imageUrls.add(Constant.IMAGE_URL + proChild.getImg_url());
            }
        }
        rvProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderInfoPcsAdapter pcsAdapter = new OrderInfoPcsAdapter();
        pcsAdapter.setNewData(process);
        rvProcess.setAdapter(pcsAdapter);
        // The position is an index into the same process list given to setNewData, so
        // process.get(position) returns the tapped step.
        pcsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderProChild orderProChild = process.get(position);
            if (orderProChild == null) {
                return;
            }

            // Steps without an image path do nothing when tapped.
            if (!TextUtils.isEmpty(orderProChild.getImg_url())) {
                int currentPosition = getCurrentPosition(imageUrls, Constant.IMAGE_URL + orderProChild.getImg_url());
                // The cast holds because imageUrls was created as an ArrayList above.
                launchOrderFlowActivity(currentPosition, (ArrayList<String>) imageUrls);
            }
        });
    }

    private void launchOrderFlowActivity(int currentPosition, ArrayList<String> imageUrls) {
        Bundle bundle = new Bundle();
        bundle.putInt("Position", currentPosition);
        bundle.putStringArrayList("Image", imageUrls);
        ActivityUtils.launchActivity(getActivity(), OrderFlowPictureActivity.class, true, bundle);
    }

    /**
     * Linear search for the first equal URL; two steps with the same image open at the earlier
     * index, and no match falls back to 0.
     */
    private int getCurrentPosition(List<String> allUrls, String currentUrl) {
        for (int i = 0; i < allUrls.size(); i++) {
            if (currentUrl.equals(allUrls.get(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }
}
