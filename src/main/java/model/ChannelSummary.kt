package model

import android.os.Parcel
import android.os.Parcelable

/**
 * A colleague or channel as shown in lists and mentions: its id and name. Parcelable, so chosen
 * members travel between screens.
 */
data class ChannelSummary(
    val id: String = "",
    val name: String = "",
    /** A blocked colleague can't be written to. */
    val isBlocked: Boolean = false,
    /** False until the colleague has signed in once. */
    val isActivated: Boolean = true,
    /** A colleague from outside the company, whom no chat can be started with. */
    val isExternal: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeBooleanArray(booleanArrayOf(isBlocked, isActivated, isExternal))
    }

    companion object {
        /** Stands for a mention whose name matches no one. */
        @JvmField
        val EMPTY = ChannelSummary()

        /** No colleague yet (a screen's starting value). */
        val default: ChannelSummary get() = EMPTY

        @JvmField
        val DEFAULT = EMPTY

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelSummary> {
            override fun createFromParcel(parcel: Parcel): ChannelSummary {
                val id = parcel.readString().orEmpty()
                val name = parcel.readString().orEmpty()
                val flags = BooleanArray(3).also { parcel.readBooleanArray(it) }
                return ChannelSummary(id, name, flags[0], flags[1], flags[2])
            }

            override fun newArray(size: Int): Array<ChannelSummary?> = arrayOfNulls(size)
        }
    }
}
