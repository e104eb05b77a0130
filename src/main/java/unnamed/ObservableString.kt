/*
 * Gives ObservableField<String> a shorter name; both names denote one type.
 */
package unnamed

import androidx.databinding.ObservableField

typealias ObservableString = ObservableField<String>
