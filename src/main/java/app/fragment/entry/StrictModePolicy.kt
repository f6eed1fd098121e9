/*
 * Holds a set of flag strings and a map of allowed violations, whose entries are put into the
 * policy's own LinkedHashMap so they keep their iteration order. EMPTY is a shared policy with
 * nothing in either.
 */
package app.fragment.entry

class StrictModePolicy(
	val flags: Set<String>,
	allowedViolations: Map<String, Set<String>>
) {
	val allowedViolations = LinkedHashMap<String, Set<String>>()

	init {
		for (entry in allowedViolations.entries) {
			this.allowedViolations[entry.key] = entry.value
		}
	}


	companion object {
		val EMPTY = StrictModePolicy(setOf(), mapOf())
	}
}
