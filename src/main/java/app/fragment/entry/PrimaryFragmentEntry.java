/*
 * FragmentViolation subtype that passes the fragment and its tag straight to the superclass.
 */
package app.fragment.entry;

import androidx.fragment.app.Fragment;

public final class PrimaryFragmentEntry extends FragmentViolation {
    public PrimaryFragmentEntry(Fragment entry, String fragTag) {
        super(entry, fragTag);
    }
}
