package com.vellevik.lib_base.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models; the screens make them through ViewModelProvider.
 */
public abstract class BaseViewModel extends ViewModel {

    /** Whether the screen is busy loading. */
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public void setLoading(Boolean isLoading) {
        loading.setValue(isLoading);
    }
}
