/*
 * Keeps a help-in-progress flag as LiveData, created lazily on first access and seeded with false.
 * The Boolean property reads and writes through that same LiveData.
 */
package com.evvotia.aeroexpress.ui.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HelpViewModel : ViewModel() {
    private var helpInProgressData: MutableLiveData<Boolean>? = null

    var helpInProgress : Boolean
        get() = helpInProgressLiveData.value ?: false
        set(value) {
            (helpInProgressLiveData as MutableLiveData<Boolean>).value = value
        }

    val helpInProgressLiveData get(): LiveData<Boolean> {
        if (helpInProgressData==null){
            helpInProgressData = MutableLiveData<Boolean>()
            helpInProgressData!!.value=false
        }
        return helpInProgressData!!
    }
}
