/*
 * Counts references from 1; release drops to zero, marks the object freed with -1 and runs onFree
 * once.
 */
package com.ixdero.game;

abstract class RefCounted {
  int refCount;

  RefCounted() {
    refCount = 1;
  }

  public final RefCounted getSelf() {
    return this;
  }

  public final void release() {
    if (refCount <= 0) {
      StringUtil.fail("Internal error");
    }
    int remaining = refCount - 1;
    refCount = remaining;
    // After -1, any further retain or release fails.
    if (remaining == 0) {
      refCount = -1;
      onFree();
    }
  }

  public final void retain() {
    if (refCount <= 0) {
      StringUtil.fail("Internal error");
    }
    refCount++;
  }

  public abstract void onFree();
}
