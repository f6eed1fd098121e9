/*
 * Writes two ints and a flag in field order for ParcelCreator(5) to read back; the flag is written
 * as an int, 1 for true and 0 for false.
 */
package layoutstate

import android.os.Parcel
import android.os.Parcelable
import app.result.ParcelCreator

class ToggleState : Parcelable {
	var first: Int = 0
	var second: Int = 0
	var enabled: Boolean = false

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(first)
		dest.writeInt(second)
		dest.writeInt(if (enabled) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ToggleState> = ParcelCreator(5) as Parcelable.Creator<ToggleState>
	}
}
