package app.scheduling

/** RxJava's Scheduler; the channel list and the view-model graph name it here. */
typealias Scheduler = io.reactivex.Scheduler
