/*
 * A growable list of EventSource items that compares entries by reference identity. add enlarges
 * the array to count*2+10 when it is full. removeAll removes matching entries in place and writes
 * the static nullItem into the slots it frees.
 */
package com.ixdero.game;

class ObjectList {
    EventSource[] items;
    int count;
    static EventSource nullItem;

    public ObjectList() {
        this.items = new EventSource[0];
        this.count = 0;
    }

    public final ObjectList self() {
        return this;
    }

    public final boolean contains(EventSource eventSource) {
        int index = 0;
        while (index < this.count) {
            if (this.isSame(this.items[index], eventSource)) {
                return true;
            }
            ++index;
        }
        return false;
    }

    public final boolean isSame(EventSource first, EventSource second) {
        return first == second;
    }

    public final EventSource get(int index) {
        return this.items[index];
    }

    public final int size() {
        return this.count;
    }

    public final void add(EventSource eventSource) {
        if (this.count == StringUtil.lengthOf(this.items)) {
            // Example: an empty list grows to 10 slots, and a full list of 10 grows to 30.
            this.items = (EventSource[]) StringUtil.resizeArray(this.items, this.count * 2 + 10, EventSource.class);
        }
        this.items[this.count++] = eventSource;
    }

    public final void removeAll(EventSource eventSource) {
        int oldCount = this.count;
        int index = 0;
        while (index < this.count) {
            if (!this.isSame(this.items[index], eventSource)) {
                ++index;
                continue;
            }
            int resumeAt;
            int source = resumeAt = index + 1;
            while (source < this.count && this.isSame(this.items[source], eventSource)) {
                ++source;
            }
            // Shift the rest of the list over the run of matches.
            while (source < this.count) {
                this.items[index] = this.items[source];
                ++index;
                ++source;
            }
            this.count -= source - index;
            // Example: removing B from [A, B, B, C, B] first shifts down to [A, C, B], resuming
            // one past the match, whose slot now holds a known non-match. The trailing B is then
            // dropped, leaving [A, C] with three slots cleared.
            index = resumeAt;
        }
        index = this.count;
        while (index < oldCount) {
            this.items[index] = ObjectList.nullItem;
            ++index;
        }
    }
}
