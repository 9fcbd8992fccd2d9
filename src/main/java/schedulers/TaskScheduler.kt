package schedulers

/** The RxJava scheduler the graph hands out (the main thread's); some view models name it here. */
typealias TaskScheduler = io.reactivex.Scheduler
