/*
 * Saved view state that appends one int after what View.BaseSavedState writes; the Parcel
 * constructor only hands the parcel to the superclass, and HelpersTest gets value back through
 * ParcelCreator(4).
 */
package parcelstate

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.result.ParcelCreator

/**
 * A view's saved state: the super state leads, then value.
 */
class ParcelState : View.BaseSavedState {
	var value: Int = 0

	constructor(superState: Parcelable) : super(superState)

	constructor(source: Parcel) : super(source)

	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		dest.writeInt(value)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ParcelState> = ParcelCreator(4) as Parcelable.Creator<ParcelState>
	}
}
