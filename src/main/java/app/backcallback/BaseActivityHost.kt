package app.backcallback

/** The activity that shows a dialog and takes its answers. */
typealias BaseActivityHost = ui.BaseActivity
