package app.di

/**
 * The singleton component that SwitchingProvider and the view-model factory read from: in this
 * tree AppComponent plays that role, so both names stand for it.
 */
typealias ComponentImpl = AppComponent

typealias SingletonComponentImpl = AppComponent
