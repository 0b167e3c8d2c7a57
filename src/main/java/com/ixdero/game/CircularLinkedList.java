package com.ixdero.game;

class CircularLinkedList{

    public final CircularLinkedList self(){return this;}

    ListNode2 head = new ListHeadFactory().createHead();
    public final ListNode2 addLast(Spark spark) {
        return new ListNode2().link(head, head.next, spark);
    }

    public final ListIterator iterator() {
        return new ListIterator().attach(this);
    }

    public final int size(){

        ListNode2 node =  head.prev;
        int count = 0;
        while (node!=head)
        {
            node = node.prev;
            count+=1;
        }
        return count;
    }

    public final boolean isSameValue(Spark item1, Spark item2) {
        return item1 == item2;
    }
    public final void remove(Spark spark) {
        removeMatching(spark);
    }




    public final int removeMatching(Spark spark) {

        ListNode2 node =  head.prev;
        while (node!=head)
        {
            ListNode2 next = node.prev; // saved before the node is unlinked

            if (isSameValue(node.payload, spark)) {
                node.unlink();
            }
            node = next;
        }
        return 0;
    }
}
