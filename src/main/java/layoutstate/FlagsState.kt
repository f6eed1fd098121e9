/*
 * Holds layout indices, two counted int arrays, three flags and a list, and writes them in field
 * order for ParcelCreator(7) to rebuild, with booleans written as ints 1 or 0. Each count is
 * written on its own, not taken from its array's size. An array follows its count only when that
 * count is positive. HelpersTest sets countB = -1: only that count is written, and arrayB reads
 * back null.
 */
package layoutstate

import android.os.Parcel
import android.os.Parcelable
import app.result.ParcelCreator

class FlagsState : Parcelable {
	var startIndex: Int = 0
	var endIndex: Int = 0
	var countA: Int = 0
	var arrayA: IntArray? = null
	var countB: Int = 0
	var arrayB: IntArray? = null
	var enabled: Boolean = false
	var active: Boolean = false
	var expanded: Boolean = false
	var names: List<*>? = null

	/**
	 * Each array follows its count only when the count is positive, as ParcelCreator(7) reads it.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(startIndex)
		dest.writeInt(endIndex)
		dest.writeInt(countA)
		if (countA > 0) dest.writeIntArray(arrayA)
		dest.writeInt(countB)
		if (countB > 0) dest.writeIntArray(arrayB)
		dest.writeInt(if (enabled) 1 else 0)
		dest.writeInt(if (active) 1 else 0)
		dest.writeInt(if (expanded) 1 else 0)
		dest.writeList(names)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FlagsState> = ParcelCreator(7) as Parcelable.Creator<FlagsState>
	}
}
