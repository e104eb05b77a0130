package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import javax.inject.Inject

/**
 * The page UserSettingsActivity.showPage(CHANGEPASSWORD) shows. Nothing in the app asks for that
 * page (the password entry opens a web page instead), so it holds no form.
 */
class ChangePasswordFragment @Inject constructor() : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentChangePasswordBinding.inflate(inflater, container, false).root
}
