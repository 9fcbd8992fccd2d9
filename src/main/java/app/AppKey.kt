package app

import androidx.lifecycle.ViewModel

/**
 * The view model that viewmodel.ViewModelFactory gives for any kind other than 0; it holds no
 * state of its own.
 */
class AppKey : ViewModel()
