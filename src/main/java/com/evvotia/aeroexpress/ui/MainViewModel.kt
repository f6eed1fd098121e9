/*
 * Holds one Boolean LiveData, created on first access with the value true. trainsSelected reads
 * and writes it through that same accessor.
 */
package com.evvotia.aeroexpress.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {

    private var trainsSelectedData: MutableLiveData<Boolean>? = null
    /**
     * The getter's !! holds because the value starts as true and the setter stores only non-null
     * values.
     */
    var trainsSelected: Boolean
        get() = getTrainsSelectedLiveData().value!!
        set(value) {
            (getTrainsSelectedLiveData() as MutableLiveData<Boolean>).value = value
        }

    fun getTrainsSelectedLiveData(): LiveData<Boolean> {
        if (trainsSelectedData == null) {
            trainsSelectedData = MutableLiveData<Boolean>().apply {
                value = true
            }
        }
        return trainsSelectedData as MutableLiveData<Boolean>
    }
}
