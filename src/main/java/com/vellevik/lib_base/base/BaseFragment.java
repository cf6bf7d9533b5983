package com.vellevik.lib_base.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's fragments: makes the binding in onCreateView, then the view model, the
 * listeners and its observers once the view exists (the observers may change what the listeners
 * set up, such as a button's visibility).
 */
public abstract class BaseFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {

    private VM viewModel;
    private VB binding;
    private ProgressDialog progressDialog;

    protected abstract VB inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract Class<VM> getViewModelClass();

    protected abstract void observeViewModel();

    protected abstract void setListeners();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        setListeners();
        observeViewModel();
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
    }

    /** The activity the base shows its dialogs and status bar in. */
    protected FragmentActivity hostActivity() {
        return requireActivity();
    }

    /** Dark status bar: light icons; otherwise dark icons on a light bar. */
    protected void updateStatusBar(boolean dark) {
        View decor = hostActivity().getWindow().getDecorView();
        new WindowInsetsControllerCompat(hostActivity().getWindow(), decor).setAppearanceLightStatusBars(!dark);
    }

    /** Shows the one progress dialog of this fragment with the given text. */
    protected void showProgressDialog(String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(hostActivity());
        }
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public VB getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }
}
