package app.common

/** What a contact picker screen gets from the app besides its view models; it needs nothing more yet. */
class ScreenDependencies
