package app.di

import androidx.lifecycle.ViewModelProvider

/** The factory a fragment builds its shared view models with. */
typealias ViewModelFactory = ViewModelProvider.Factory
