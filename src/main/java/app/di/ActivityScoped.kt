package app.di

import android.app.Activity

/** Handles the results and requests of the activity a details fragment sits in. */
class ActivityHandler(val activity: Activity)

/** Controls the activity a details fragment sits in (its bars, its finishing). */
class ActivityController(val activity: Activity)

/** Coordinates the fragments of the activity a details fragment sits in. */
class ActivityCoordinator(val activity: Activity)
