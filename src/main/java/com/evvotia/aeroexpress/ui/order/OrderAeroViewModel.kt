/*
 * Holds an order-in-progress flag as lazily created LiveData seeded with true. The nullable
 * inProgress property reads and writes that same LiveData, so it can also store null.
 */
package com.evvotia.aeroexpress.ui.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OrderAeroViewModel : ViewModel() {
    private var inProgressData:MutableLiveData<Boolean>? = null

    var inProgress:Boolean?
        get() = inProgressLiveData.value
        set(value) {
            (inProgressLiveData as MutableLiveData<Boolean>).value = value
        }

    val inProgressLiveData get(): LiveData<Boolean> {
        if (inProgressData==null){
            inProgressData = MutableLiveData<Boolean>()
            inProgressData!!.value=true
        }
        return inProgressData!!
    }
}
