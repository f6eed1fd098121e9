/*
 * Exposes a read-only LiveData text with a fixed initial string, while the mutable source stays
 * private.
 */
package com.evvotia.aeroexpress.ui.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SupportViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
