/*
 * Holds a progress flag as LiveData that is created on first use and starts as true. Reading or
 * writing inProgress goes through inProgressLiveData, so whichever is touched first creates it.
 */
package com.evvotia.aeroexpress.ui.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OrderTrainsViewModel : ViewModel() {

    private var inProgressData : MutableLiveData<Boolean>? = null
    var inProgress: Boolean?
        get() = inProgressLiveData.value
        set(value) { (inProgressLiveData as MutableLiveData<Boolean>).value = value }

    /**
     * Observers see true until something sets the flag to false.
     */
    val inProgressLiveData : LiveData<Boolean>
        get() {
            if (inProgressData == null) {
                inProgressData = MutableLiveData<Boolean>()
                inProgressData!!.value = true
            }
            return inProgressData!!
        }

}
