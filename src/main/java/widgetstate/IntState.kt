/*
 * Writes a single int to a Parcel for ParcelCreator(2) to rebuild, the code HelpersTest pairs with
 * IntState.
 */
package widgetstate

import android.os.Parcel
import android.os.Parcelable
import app.result.ParcelCreator

class IntState : Parcelable {
	var value: Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(value)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<IntState> = ParcelCreator(2) as Parcelable.Creator<IntState>
	}
}
