/*
 * Parcelable request holding an IntentSender, an optional Intent and two int flag fields.
 * ParcelCreator's type 1 rebuilds it, reading the fields in the same order that writeToParcel
 * writes them.
 */
package app.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class IntentSenderRequest(
	val intentSender: IntentSender,
	val intent: Intent?,
	val flagsValues: Int,
	val flagsMask: Int
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.run {
			writeParcelable(intentSender, flags)
			writeParcelable(intent, flags)
			writeInt(flagsValues)
			writeInt(flagsMask)
		}
	}

	override fun describeContents(): Int {
		return 0
	}


	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<IntentSenderRequest> =
			ParcelCreator(1) as Parcelable.Creator<IntentSenderRequest>
	}
}
