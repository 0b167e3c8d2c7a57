/*
 * Stores Size entries with a count; toArray copies only the first count into a new array.
 */
package com.ixdero.game;

class ItemList {

Size[] items = new Size[0];
int count = 0;

public final ItemList asBuilder() {
  return this;
}


public final Size[] toArray() {
  Size[] result = new Size[count];
  for (int i = 0; i < count; i++) {
    result[i] = items[i];
  }
  return result;
}

}
