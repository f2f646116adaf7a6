/*
 * Gives fragments a shared onCreateView that inflates the layout id supplied by the subclass and
 * binds its annotated views before returning, so subclasses supply only the id and use bound
 * fields afterwards.
 */
package com.brasaro.yunhulu.business.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Function: fragment 基础，加载 getFragmentLayout() 的布局并绑定视图
 */
public abstract class GourdBaseFragment extends Fragment {

    /**
     * @return 布局资源 id；子类自行在 onCreateView 加载时返回 0
     */
    protected abstract int getFragmentLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
