/*
 * Keeps a progress flag as LiveData, created on first read with true so observers see in-progress
 * before anything is reported. inProgress reads and writes that same LiveData, notifying its
 * observers on each set, which must happen on the main thread.
 */
package com.evvotia.aeroexpress.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TrainsViewModel : ViewModel() {

    private var inProgressData: MutableLiveData<Boolean>? = null
    val inProgressLiveData: LiveData<Boolean>
        get() {
            if (inProgressData == null) {
                inProgressData = MutableLiveData()
                inProgressData!!.value = true
            }
            return inProgressData!!
        }

    var inProgress: Boolean?
        get() = inProgressLiveData.value
        set(value) {
            (inProgressLiveData as MutableLiveData<Boolean>).value = value
        }
}
