/*
 * Holds a flag that stays true for 2000 ms after setDoubleBackToExitPressedOnce is called, so a
 * second back press inside that window can be detected.
 */
package com.evvotia.aeroexpress.servises

import android.os.Handler
import android.os.Looper

class DoubleClickService {
    var isDoubleBackToExitPressedOnce = false

    //Метод задает значение запроса на выход из приложения
    fun setDoubleBackToExitPressedOnce(){
        isDoubleBackToExitPressedOnce = true
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
            override fun run() {
                isDoubleBackToExitPressedOnce = false
            }
        }, 2000)
    }
}
