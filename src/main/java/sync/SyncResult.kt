package sync

/**
 * A result had without launching an activity.
 */
class SyncResult(val value: Any?)
