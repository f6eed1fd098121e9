/*
 * Pairs a QueueOwner with a list of entries that starts empty; nothing shown here adds to it.
 */
package app.result;

import app.owner.QueueOwner;

import java.util.ArrayList;

public final class RequestQueue {
    public final QueueOwner owner;
    public final ArrayList entries;

    public RequestQueue(QueueOwner owner) {
        this.owner = owner;
        this.entries = new ArrayList<>();
    }
}
