package app.disposables

/** RxJava's CompositeDisposable; the channel list names it here. */
typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
