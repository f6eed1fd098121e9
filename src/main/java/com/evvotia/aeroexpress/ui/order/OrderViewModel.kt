/*
 * Keeps a nullable form-loading flag in lazily created LiveData. The property reads and writes
 * through that LiveData, so setting it notifies observers.
 */
package com.evvotia.aeroexpress.ui.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OrderViewModel : ViewModel() {
    private var formLoadingInProgressData: MutableLiveData<Boolean?>? = null
    var formLoadingInProgress: Boolean?
        get() = formLoadingInProgressLiveData.value
        set(value) {
            (formLoadingInProgressLiveData as MutableLiveData<Boolean?>).value = value
        }

    val formLoadingInProgressLiveData: LiveData<Boolean?>
        get() {
            // Created on first access with value null, so observers see null until a flag is set.
            if (formLoadingInProgressData == null) {
                formLoadingInProgressData = MutableLiveData()
                formLoadingInProgressData!!.value = null
            }
            return formLoadingInProgressData as MutableLiveData<Boolean?>
        }


}
