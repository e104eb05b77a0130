package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * The caller builds the whole Intent; it is launched unchanged and the raw result returned.
 */
class DirectIntentContract : ActivityResultContract<Intent, ActivityResult>() {

    companion object {

    }

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
