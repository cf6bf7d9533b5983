package com.vellevik.lib_base.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the sport screens: makes the view model and the binding, shows the binding's root
 * edge to edge and hands the window insets to the screen, which pads itself.
 */
public abstract class BaseActivity<VM extends BaseViewModel, VB extends ViewBinding>
        extends AppCompatActivity implements OnApplyWindowInsetsListener {

    private VM viewModel;
    private VB binding;

    protected abstract Class<VM> getViewModelClass();

    protected abstract VB inflateBinding();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        binding = inflateBinding();
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this);
        initView();
        initData();
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        return insets;
    }

    public VB getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    /** The screen and its window's soft-input mode, for the inset log lines. */
    public String getDebugInfo() {
        return getClass().getSimpleName() + " softInputMode=" + getWindow().getAttributes().softInputMode;
    }
}
