package com.evvotia.aeroexpress.ui.order

import androidx.lifecycle.c_2

import e0.T_2
import e0.y_2

class OrderTrainsViewModel : T_2() {

    private var inProgressData : y_2<Boolean>? = null
    var inProgress: Boolean?
        get() = inProgressLiveData.value
        set(value) { (inProgressLiveData as y_2<Boolean>).value = value }

    /**
     * Created on first access and starts as true, so readers see work in progress until it is
     * cleared.
     */
    val inProgressLiveData : c_2<Boolean>
        get() {
            if (inProgressData == null) {
                inProgressData = y_2<Boolean>()
                inProgressData!!.value = true
            }
            return inProgressData!!
        }

}
