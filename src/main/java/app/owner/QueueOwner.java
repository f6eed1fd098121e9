package app.owner;

/**
 * The owner under which a RequestQueue keeps its entries.
 */
public final class QueueOwner {
}
