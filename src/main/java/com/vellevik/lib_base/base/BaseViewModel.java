package com.vellevik.lib_base.base;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models; the screens make them through ViewModelProvider.
 */
public abstract class BaseViewModel extends ViewModel {
}
