/*
 * One Parcelable.Creator serves several state and request types, and the int given at construction
 * picks which one. createFromParcel and newArray switch on the same codes, and any code outside 0
 * to 7 falls through to ParcelImpl. Each branch reads fields in a fixed order, so that order must
 * match the order in which the matching class writes its parcel.
 */
package app.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import parcelstate.ParcelState
import layoutstate.FlagsState
import layoutstate.ListState
import layoutstate.ToggleState
import widgetstate.BooleanState
import widgetstate.IntState

class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        return when (type) {
            0 -> ActivityResult(source)
            1 -> {
                source.run {
                    // The !! means a parcel without an IntentSender fails here with a
                    // NullPointerException, while the intent may be null. Named arguments are
                    // evaluated in the order written, so the reads run intentSender, intent,
                    // flagsValues, flagsMask.
                    val intentSender = readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                    IntentSenderRequest(
                        intentSender = intentSender,
                        intent = readParcelable(Intent::class.java.classLoader),
                        flagsValues = readInt(),
                        flagsMask = readInt()
                    )
                }
            }
            2 -> IntState().apply { value = source.readInt() }
            // A byte of 0 gives false, and any other byte gives true.
            3 -> BooleanState(source).apply { value = source.readByte().toInt() != 0 }
            4 -> ParcelState(source).apply { value = source.readInt() }
            5 -> ToggleState().apply {
                with(source) {
                    first = readInt()
                    second = readInt()
                    // enabled is true only when the stored int is exactly 1, so 0 and 2 both give
                    // false.
                    enabled = (1 == readInt())
                }
            }

            6 -> ListState().apply {
                with(source) {
                    start = readInt()
                    count = readInt()
                    flag = (1 == readInt())
                    // A size of zero or less leaves items unset, and nothing more is read for it.
                    // A size of 3 reads three ints into a new array. readIntArray reads its own
                    // length first and throws if that length differs from size.
                    val size = readInt()
                    if(size > 0) {
                        items = IntArray(size).also {
                            readIntArray(it)
                        }
                    }
                }
            }

            7 -> FlagsState().apply {
                with(source) {
                    startIndex = readInt()
                    endIndex = readInt()
                    // countA keeps the raw size even when it is zero or negative, and in that case
                    // arrayA stays unset.
                    var size = readInt()
                    countA = size
                    if(size > 0) {
                        arrayA = IntArray(size).also {
                            readIntArray(it)
                        }
                    }
                    // The second array follows the same rule, using its own size read from the
                    // stream.
                    size = readInt()
                    countB = size
                    if(size > 0) {
                        arrayB = IntArray(size).also {
                            readIntArray(it)
                        }
                    }
                    enabled = (1 == readInt())
                    active = (1 == readInt())
                    expanded = (1 == readInt())
                    // The list is read with ListState's class loader.
                    names = readArrayList(ListState::class.java.classLoader)
                }
            }
            else -> ParcelImpl.CREATOR.createFromParcel(source)
        }
    }

    /**
     * Returns an array filled with nulls, whose element type matches the createFromParcel branch
     * for the same code.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<ActivityResult?>(size)
            1 -> arrayOfNulls<IntentSenderRequest?>(size)
            2 -> arrayOfNulls<IntState?>(size)
            3 -> arrayOfNulls<BooleanState?>(size)
            4 -> arrayOfNulls<ParcelState?>(size)
            5 -> arrayOfNulls<ToggleState?>(size)
            6 -> arrayOfNulls<ListState?>(size)
            7 -> arrayOfNulls<FlagsState?>(size)
            else -> arrayOfNulls<ParcelImpl?>(size)
        }
    }
}
