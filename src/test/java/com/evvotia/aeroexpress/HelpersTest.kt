/*
 * Covers small library types. These are the intent result contract with the parcelable results and
 * requests it handles, and the ParcelCreator type codes with the state classes they rebuild. The
 * fragment strict-mode entries and policy, SmoothInterpolator and a receiver registration through
 * zao.zaa are covered too. Most checks round-trip an object through a Parcel with parcelled and
 * then compare its fields.
 */
package com.evvotia.aeroexpress

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.os.Binder
import android.os.Parcel
import android.os.Parcelable
import android.view.AbsSavedState
import androidx.fragment.app.Fragment
import app.contract.IntentResultContract
import app.fragment.entry.IndexedFragmentEntry
import app.fragment.entry.PrimaryFragmentEntry
import app.fragment.entry.SecondaryFragmentEntry
import app.fragment.entry.StrictModePolicy
import app.motion.SmoothInterpolator
import app.owner.QueueOwner
import app.result.ActivityResult
import app.result.IntentSenderRequest
import app.result.ParcelCreator
import app.result.RequestQueue
import com.evvotia.aeroexpress.ui.MainActivity
import com.google.android.gms.internal.base.zao
import layoutstate.FlagsState
import layoutstate.ListState
import layoutstate.ToggleState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parcelstate.ParcelState
import widgetstate.BooleanState
import widgetstate.IntState

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    /** Writes, then reads back through the type's CREATOR; the reader must take exactly what was written. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Parcelable> T.parcelled(): T {
        // Parcel.obtain takes a pooled parcel, which is recycled at the end.
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        // Rewinds so the creator reads from the first byte written.
        parcel.setDataPosition(0)
        // CREATOR is read by reflection as the static field the platform looks for, so the test
        // uses the same entry point as real unparcelling.
        val creator = javaClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
        return creator.createFromParcel(parcel).also {
            // Equal size and position mean the reader consumed every byte, so a reader that skips
            // a field fails here even when the fields compare equal.
            assertEquals(parcel.dataSize(), parcel.dataPosition())
            parcel.recycle()
        }
    }

    @Test
    fun `the intent contract passes the intent through and its results and requests come back whole from a parcel`() {
        val contract = IntentResultContract()
        // get without setup returns an activity instance that has not gone through its lifecycle.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val intent = Intent("open").putExtra("id", 7)
        // createIntent returns the given intent object itself, and there is no synchronous result.
        assertSame(intent, contract.createIntent(activity, intent))
        assertNull(contract.getSynchronousResult(activity, intent))

        // parseResult wraps the code and the intent in an ActivityResult, whose action and extras
        // must survive the parcel.
        val result = (contract.parseResult(3, intent) as ActivityResult).parcelled()
        assertEquals(3 to "open", result.resultCode to result.data!!.action)
        assertEquals(7, result.data!!.getIntExtra("id", 0))
        // A null intent is written as writeParcelable's null and comes back null.
        assertNull(ActivityResult(0, null).parcelled().data)

        // The IntentSender is built from a parcel holding a fresh Binder.
        val binder = Parcel.obtain().apply { writeStrongBinder(Binder()); setDataPosition(0) }
        val sender = IntentSender.readIntentSenderOrNullFromParcel(binder)!!
        val request = IntentSenderRequest(sender, null, 1, 2).parcelled()
        // The null intent and both int values survive the round trip in order.
        assertEquals(listOf(sender, null, 1, 2), listOf(request.intentSender, request.intent, request.flagsValues, request.flagsMask))

        // A new queue keeps the owner it was given and starts with no entries.
        val owner = QueueOwner()
        val queue = RequestQueue(owner)
        assertSame(owner, queue.owner)
        assertTrue(queue.entries.isEmpty())
    }

    @Test
    fun `each parcel type code reads back exactly what its type writes`() {
        assertEquals(7, IntState().apply { value = 7 }.parcelled().value)
        // EMPTY_STATE serves as the super state that these View.BaseSavedState subclasses require.
        assertTrue(BooleanState(AbsSavedState.EMPTY_STATE).apply { value = true }.parcelled().value)
        assertEquals(42, ParcelState(AbsSavedState.EMPTY_STATE).apply { value = 42 }.parcelled().value)
        ToggleState().apply { first = 3; second = 4; enabled = true }.parcelled().run {
            assertEquals(listOf(3, 4, true), listOf(first, second, enabled))
        }
        ListState().apply { start = 1; count = 2; flag = true; items = intArrayOf(5, 6) }.parcelled().run {
            assertEquals(listOf(1, 2, true), listOf(start, count, flag))
            assertArrayEquals(intArrayOf(5, 6), items)
        }
        // An empty array is written as size 0 with no array after it, so it reads back null, not
        // empty.
        assertNull(ListState().apply { items = IntArray(0) }.parcelled().items)
        FlagsState().apply {
            // countA = 2 puts arrayA into the parcel; countB = -1 is not positive, so arrayB is
            // left out and reads back null, while the count itself survives.
            startIndex = 1; endIndex = 9; countA = 2; arrayA = intArrayOf(4, 5); countB = -1
            enabled = true; expanded = true; names = listOf("a", "b")
        }.parcelled().run {
            assertEquals(listOf(1, 9, 2, -1), listOf(startIndex, endIndex, countA, countB))
            assertArrayEquals(intArrayOf(4, 5), arrayA)
            assertNull(arrayB)
            // active was never set, so it reads back false.
            assertEquals(listOf(true, false, true), listOf(enabled, active, expanded))
            assertEquals(listOf("a", "b"), names)
        }
        // The list index is the type code: ParcelCreator(code).newArray makes an array of that
        // type, so code 0 is ActivityResult and code 7 is FlagsState.
        val types = listOf(ActivityResult::class, IntentSenderRequest::class, IntState::class, BooleanState::class,
            ParcelState::class, ToggleState::class, ListState::class, FlagsState::class)
        types.forEachIndexed { code, type -> assertEquals(type.java, ParcelCreator(code).newArray(1).javaClass.componentType) }
    }

    @Test
    fun `violation entries carry their fragment and message, and the policy keeps the allowed violations in order`() {
        val fragment = Fragment()
        val indexed = IndexedFragmentEntry(3, fragment, "search")
        assertSame(fragment, indexed.fragment)
        // An indexed entry's message holds both the index and the text it was given.
        assertTrue(indexed.message!!.contains("3") && indexed.message!!.contains("search"))
        assertEquals("primary", PrimaryFragmentEntry(fragment, "primary").message)
        assertEquals("secondary", SecondaryFragmentEntry(fragment, "secondary").message)

        // The policy copies the allowed map, so clearing the original afterwards leaves its
        // entries in place, still in insertion order, b then a.
        val allowed = linkedMapOf("b" to setOf("x"), "a" to setOf("y"))
        val policy = StrictModePolicy(setOf("log"), allowed)
        allowed.clear()
        assertEquals(listOf("b", "a"), policy.allowedViolations.keys.toList())
        // EMPTY has no flags and no allowed violations.
        assertTrue(StrictModePolicy.EMPTY.flags.isEmpty() && StrictModePolicy.EMPTY.allowedViolations.isEmpty())
    }

    @Test
    fun `the smooth interpolator eases from 0 to 1 through its keyframes`() {
        val smooth = SmoothInterpolator()
        // Inputs outside 0 to 1 clamp to the end values.
        assertEquals(0f, smooth.getInterpolation(-1f))
        assertEquals(1f, smooth.getInterpolation(2f))
        // Each keyframe sits at i times step, where the interpolation returns it within 1e-6.
        smooth.keyframes.forEachIndexed { i, keyframe ->
            assertEquals(keyframe, smooth.getInterpolation(i * smooth.step), 1e-6f)
        }
        // Sampled at 101 points, the middle value is 0.5 because cos(pi/2) is 0, and no sample is
        // lower than the one before it.
        val curve = (0..100).map { smooth.getInterpolation(it / 100f) }
        assertEquals(0.5f, curve[50], 1e-6f)
        assertTrue(curve.zipWithNext().all { (a, b) -> a <= b })
        // The ends are flat: at 0.1 the curve is about 0.024, still below 0.1, and at 0.9 it is
        // symmetrically above 0.9.
        assertTrue(curve[10] < 0.1f && curve[90] > 0.9f)
    }

    @Test
    fun `zao registers the receiver with the exported flag on this platform`() {
        // An empty receiver, matched by identity to find its registration.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {}
        }
        @Suppress("DEPRECATION")
        zao.zaa(app, receiver, IntentFilter("ping"))
        // single finds the one registration of this receiver, and its flags must equal
        // RECEIVER_EXPORTED.
        val registered = shadowOf(app).registeredReceivers.single { it.broadcastReceiver === receiver }
        assertEquals(Context.RECEIVER_EXPORTED, registered.flags)
    }
}
