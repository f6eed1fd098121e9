/*
 * A runtime exception that carries a message and keeps the fragment it concerns.
 */
package app.fragment.entry

import androidx.fragment.app.Fragment

abstract class FragmentViolation(
	val fragment: Fragment,
	message: String?
) :
	RuntimeException(message)
