package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.channel.SlideOutRight

/** Makes a parcelled object back; kind 8 is the slide-out animation, which parcels no state. */
@Suppress("UNCHECKED_CAST")
class IndexedCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T {
        source.readInt()
        return when (kind) {
            8 -> SlideOutRight.flowOutRight
            else -> throw IllegalArgumentException("No parcelled type of kind $kind")
        } as T
    }

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any>(size) as Array<T?>
}
