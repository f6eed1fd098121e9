package app.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import sync.SyncResult

/**
 * Выбор результата из ответа на запрос активити
 */
abstract class ResultContract {

    /**
     * @param context контекст активити
     * @param input входные данные конкретного активити
     * @return Intent, запускающий активити
     */
    abstract fun createIntent(context: ComponentActivity, input: Any): Intent

    /**
     * @param resultCode результат вернувщийся из активити
     * @param result данные активити
     */
    abstract fun parseResult(resultCode: Int, result: Intent?): Any

    /**
     * Результат без запуска активити; по умолчанию отсутствует
     */
    open fun getSynchronousResult(
        context: ComponentActivity,
        input: Any?
    ): SyncResult? = null
}
