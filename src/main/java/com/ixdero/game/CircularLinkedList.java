/*
 * Keeps Spark items in a ring of SparkNode objects anchored by a head node, where an empty list is
 * the head alone. addLast inserts through SparkNode.link next to the head. size and removeMatching
 * walk the ring via prev pointers until they come back to head.
 */
package com.ixdero.game;

class CircularLinkedList{

    public final CircularLinkedList self(){return this;}

    SparkNode head = new SparkListHead().createHead();
    public final SparkNode addLast(Spark spark) {
        return new SparkNode().link(head, head.next, spark);
    }

    public final SparkCollection iterator() {
        return new SparkCollection().attach(this);
    }

    public final int size(){

        // Counts every node reached backwards from head.prev, not counting the head itself; a ring
        // of head plus three nodes gives 3.
        SparkNode node =  head.prev;
        int count = 0;
        while (node!=head)
        {
            node = node.prev;
            count+=1;
        }
        return count;
    }

    /**
     * Identity comparison, so a different Spark object with equal contents is not treated as a
     * match.
     */
    public final boolean isSameValue(Spark item1, Spark item2) {
        return item1 == item2;
    }
    public final void remove(Spark spark) {
        removeMatching(spark);
    }




    public final int removeMatching(Spark spark) {

        // Removes every node holding the same Spark, not just the first, because the walk
        // continues after a match.
        SparkNode node =  head.prev;
        while (node!=head)
        {
            SparkNode next = node.prev; // saved before the node is unlinked

            if (isSameValue(node.payload, spark)) {
                node.unlink();
            }
            node = next;
        }
        return 0;
    }
}
