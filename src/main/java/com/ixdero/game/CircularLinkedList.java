package com.ixdero.game;

class CircularLinkedList{

    public final CircularLinkedList self(){return this;}

    ListNode2 head = new ListHeadFactory().createHead();
    public final ListNode2 addLast(Spark p) {
        ListNode2 newNode = new ListNode2();
        return newNode.link(head, head.next, p);
    }

    public final ListIterator iterator() {
        return new ListIterator().attach(this);
    }

    public final int size(){

        ListNode2 t =  head.prev;
        int i = 0;
        while (t!=head)
        {
            t = t.prev;
            i+=1;
        }
        return i;
    }

    public final boolean isSameValue(Spark item1, Spark item2) {
        return item1 == item2;
    }
    public final void remove(Spark p) {
        removeMatching(p);
    }




    public final int removeMatching(Spark p) {

        ListNode2 t =  head.prev;
        while (t!=head)
        {
            ListNode2 next = t.prev; // saved before the node is unlinked

            if (isSameValue(t.payload, p)) {
                t.unlink();
            }
            t = next;
        }
        return 0;
    }
}
