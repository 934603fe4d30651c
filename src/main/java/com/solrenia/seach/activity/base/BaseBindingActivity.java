/*
 * Adds data binding to BaseActivity. onCreate inflates the subclass's getLayoutId() layout into
 * binding, applies the system bar modes, then calls the initData and initViews hooks in that
 * order. Toolbar navigation and onBackClick both end in onBackPressedSupport, and from there in
 * handleBack.
 */
package com.solrenia.seach.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.whale.common.utils.bar.BarUtils;

public abstract class BaseBindingActivity<B extends ViewDataBinding> extends BaseActivity {
    /**
     * Stays null until onCreate calls setContentView; initData and initViews both run after it is
     * set.
     */
    public B binding; // Hỗ trợ ViewDataBinding


    @LayoutRes
    public abstract int getLayoutId();

    public void initViews() {
    }

    public void initData() {
    }


    public final void setupSystemBars() {
        BarUtils.applyStatusBarMode(this, false);
        BarUtils.applyBarsMode(this, true, false);
    }

    public boolean isToolbarEnabled() {
        return false;
    }

    public boolean isBackEnabled() {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * Xử lý sự kiện back
     */
    public final void onBackClick(View view) {
        // The back button and the toolbar navigation both go through onBackPressedSupport(), so
        // overriding onBackPressedSupport() changes both paths.
        onBackPressedSupport();
    }


    public void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come after super.onCreate and before the hooks, because both hooks may use binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId());


        setupSystemBars();
        initData();
        initViews();
    }

}
