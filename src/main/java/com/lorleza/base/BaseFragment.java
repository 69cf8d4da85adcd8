package com.lorleza.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import unnamed.LoadService;
import unnamed.StatusBarUtils;

/**
 * Base of the app's pages: inflates getLayoutId() through data binding into {@link #binding},
 * wraps it in the load-state holder {@link #loadService} (whose retry calls reload), starts the
 * first load with initData() and keeps the page on the event bus while its view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    public B binding;
    public LoadService loadService;
    public FragmentActivity activity;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void reload(View v);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        loadService = new LoadService(binding.getRoot(), new LoadService.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reload(v);
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus refuses a class without any @Subscribe method.
        if (hasSubscriberMethod()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs once for each created view, after the subclass's onViewCreated has set it up.
        initData();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /** Makes v (the page's fake status bar) as tall as the status bar. */
    public void fitHeightToScreen(View v) {
        StatusBarUtils.fitHeightToStatusBar(v);
    }

    private boolean hasSubscriberMethod() {
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
