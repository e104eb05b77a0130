/*
 * Exception wrapping a fragment, with a message about reading its target request code.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentTargetRequestCodeException(fragment: Fragment) : FragmentException(
        fragment,
        "Attempting to get target request code from fragment $fragment"
)
