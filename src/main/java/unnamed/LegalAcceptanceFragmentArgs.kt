package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bosch.indegoconnect.repositories.LegalDocumentStatus

/**
 * The legal acceptance screen's navigation argument, read from the fragment's arguments by
 * navArgs() through [fromBundle], under the key the login navigation puts it.
 */
data class LegalAcceptanceFragmentArgs(val legalDocumentStatus: LegalDocumentStatus) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegalAcceptanceFragmentArgs {
            bundle.classLoader = LegalAcceptanceFragmentArgs::class.java.classLoader
            return LegalAcceptanceFragmentArgs(bundle.getSerializable("legalDocumentStatus") as LegalDocumentStatus)
        }
    }
}
