/*
 * An abstract violation subtype that hands its fragment and message straight to FragmentViolation.
 */
package app.fragment.entry

import androidx.fragment.app.Fragment

abstract class FragmentNestedViolation(fragment: Fragment, message: String?) :
	FragmentViolation(fragment, message)
