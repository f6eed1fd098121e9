/*
 * Keeps one lazily created LiveData flag that tells whether the widget is loading; it starts as
 * true.
 */
package com.evvotia.aeroexpress.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AeroViewModel: ViewModel() {
    private var inProgressData: MutableLiveData<Boolean?>? = null

    /**
     * Every accessor goes through here, so the first setInProgress or getInProgress call also
     * creates the flag.
     */
    fun getInProgressLiveData(): LiveData<Boolean?> {
        if (inProgressData == null) {
            inProgressData = MutableLiveData()
            inProgressData?.value = true
        }
        return inProgressData as MutableLiveData<Boolean?>
    }

    fun setInProgress(inProgress: Boolean?) {
        (getInProgressLiveData() as MutableLiveData<Boolean?>).value = inProgress
    }

    fun getInProgress(): Boolean? = getInProgressLiveData().value
}
