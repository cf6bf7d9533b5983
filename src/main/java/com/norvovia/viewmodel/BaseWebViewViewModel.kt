package com.norvovia.viewmodel

import com.vellevik.lib_base.base.BaseViewModel

/**
 * The web page's view model, shared by the page and its JS bridge through ViewModelProvider.
 */
open class BaseWebViewViewModel : BaseViewModel()
