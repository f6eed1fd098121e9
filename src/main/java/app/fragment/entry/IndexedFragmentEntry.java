/*
 * Builds a FragmentNestedViolation whose message names the fragment's history index and tag.
 */
package app.fragment.entry;

import androidx.fragment.app.Fragment;

public final class IndexedFragmentEntry extends FragmentNestedViolation {
    public IndexedFragmentEntry(int histIdx, Fragment entry, String fragTag) {
        // For index 2 and tag "a" the message reads "Fragment at history index 2 with tag a"; a
        // null tag prints as "null".
        super(entry, "Fragment at history index " + histIdx + " with tag " + fragTag);
    }
}
