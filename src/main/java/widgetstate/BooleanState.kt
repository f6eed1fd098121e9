package widgetstate

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.result.ParcelCreator

/**
 * A widget's saved state: the super state leads, then value as one byte.
 */
class BooleanState : View.BaseSavedState {
	var value: Boolean = false

	constructor(superState: Parcelable) : super(superState)

	constructor(source: Parcel) : super(source)

	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		// Value goes as one byte, 1 or 0, after the super state, so the reader for code 3 must
		// take a byte, not an int.
		dest.writeByte(if (value) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BooleanState> = ParcelCreator(3) as Parcelable.Creator<BooleanState>
	}
}
