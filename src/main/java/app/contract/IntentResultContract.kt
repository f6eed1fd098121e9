package app.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import app.result.ActivityResult

/**
 * Данный контракт для использования в запрос/ответ для активити запрашивающей возвращающей [Intent]
 */
class IntentResultContract : ResultContract() {
    override fun createIntent(context: ComponentActivity, input: Any): Intent {
        // The input must already be an Intent. Any other type throws ClassCastException.
        return input as Intent
    }

    override fun parseResult(resultCode: Int, result: Intent?): Any {
        // The result code and the data are passed back unchanged, and the data may be null.
        return ActivityResult(resultCode, result)
    }


}
