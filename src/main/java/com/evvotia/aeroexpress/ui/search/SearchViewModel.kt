/*
 * Holds the search forms' loading flag as LiveData, created on first read with null meaning
 * nothing has been reported yet. formLoadingInProgress reads and writes that same LiveData, so
 * each set notifies observers; setting uses setValue and must happen on the main thread.
 */
package com.evvotia.aeroexpress.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SearchViewModel : ViewModel() {

    private var formLoadingInProgressData: MutableLiveData<Boolean?>? = null
    val formLoadingInProgressLiveData: LiveData<Boolean?>
        get() {
            if (formLoadingInProgressData == null) {
                formLoadingInProgressData = MutableLiveData()
                formLoadingInProgressData!!.value = null
            }
            return formLoadingInProgressData!!
        }

    var formLoadingInProgress: Boolean?
        get() = formLoadingInProgressLiveData.value
        set(value) {
            (formLoadingInProgressLiveData as MutableLiveData<Boolean?>).value = value
        }
}
