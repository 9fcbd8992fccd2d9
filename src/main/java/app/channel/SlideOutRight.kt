/*
 * Defines a navigation animation that parcels as a single int, with one preset instance and a
 * creator for parcels.
 */
package app.channel

import android.os.Parcel
import android.os.Parcelable
import app.anim.AnimationSpec
import app.parcel.IndexedCreator
import com.quaranix.JoDi.engage.android.R

class SlideOutRight(
  enterAnim: Int,
  exitAnim: Int,
  popUpTo: AnimationSpec,
  resource: Int
) : NavigationAnimation(enterAnim, exitAnim, popUpTo, resource) {



  override fun describeContents(): Int = 0

  /**
   * Only the int 1 is written, so none of the constructor arguments are in the parcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  companion object {
    val flowOutRight = SlideOutRight(0, 4, AnimationSpec(15), R.anim.flow_out_right)

    @JvmField
    val CREATOR: Parcelable.Creator<SlideOutRight> = IndexedCreator(8)
  }

}
