package layoutstate

import android.os.Parcel
import android.os.Parcelable
import app.result.ParcelCreator

class ListState : Parcelable {
	var start: Int = 0
	var count: Int = 0
	var flag: Boolean = false
	var items: IntArray? = null

	/**
	 * The size is written even without items; the array follows only when it has elements.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(start)
		dest.writeInt(count)
		dest.writeInt(if (flag) 1 else 0)
		// A null items array counts as size 0, and an empty array writes no data, so either one
		// reads back as null.
		val size = items?.size ?: 0
		dest.writeInt(size)
		if (size > 0) dest.writeIntArray(items)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ListState> = ParcelCreator(6) as Parcelable.Creator<ListState>
	}
}
