package app.result

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Result code and data that an activity hands back.
 */
class ActivityResult(
	val resultCode: Int,
	val data: Intent?
) : Parcelable {

	/**
	 * Reads in the order writeToParcel writes: the code first, then the data, which comes back
	 * null when none was written.
	 */
	constructor(source: Parcel) : this(
		source.readInt(),
		source.readParcelable(Intent::class.java.classLoader)
	)

	/**
	 * Field order is the one the Parcel constructor reads back: the code, then the optional data.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(resultCode)
		dest.writeParcelable(data, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		/**
		 * The shared ParcelCreator with code 0 builds this type, as the type-code test checks.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<ActivityResult> =
			ParcelCreator(0) as Parcelable.Creator<ActivityResult>
	}
}
