package app.channel

import android.os.Parcelable
import app.anim.AnimationSpec

/** A screen change's enter and exit animations. */
abstract class NavigationAnimation(val enterAnim: Int, val exitAnim: Int, val popUpTo: AnimationSpec, val resource: Int) : Parcelable
