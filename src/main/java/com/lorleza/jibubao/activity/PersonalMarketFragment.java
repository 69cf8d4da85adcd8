/*
 * Shows the personal-center market page from the fragment_personal_market layout. It loads no
 * data, and its reload, initData and initViews are empty, so the page consists of the inflated
 * layout alone.
 */
package com.lorleza.jibubao.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorleza.base.BaseFragment;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.databinding.FragmentPersonalMarketBinding;

/**
 * 个人中心市场
 */
public class PersonalMarketFragment extends BaseFragment<FragmentPersonalMarketBinding> {
    //~ Public Methods ===============================================================================================================================

    @Override
    public void reload(View v) {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_market;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();

    }

    public final void initViews() {
            }
}
