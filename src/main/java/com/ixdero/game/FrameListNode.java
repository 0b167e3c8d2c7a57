/*
 * Holds one int key and its Piece in a FrameList, with the parent, child and colour links of the
 * red-black tree.
 */
package com.ixdero.game;

class FrameListNode {

    int key = 0;
    FrameListNode right = null;
    FrameListNode left = null;
    Piece item = null;
    int colour = 0;
    FrameListNode parent = null;

    /**
     * Sets key, item, colour and parent and leaves right and left untouched. Returns this for
     * chaining.
     */
    public final FrameListNode init(int key, Piece piece, int colour, FrameListNode parentNode) {
        this.key = key;
        this.item = piece;
        this.colour = colour;
        this.parent = parentNode;
        return this;
    }

}
