/*
 * Keeps particles in a ring of nodes around a sentinel head. add() links a new node using head and
 * head.next. size() and removeMatching() walk backwards through prev links until they return to
 * head.
 */
package com.ixdero.game;

class ParticleList {
   ParticleNode head = new ParticleListHead().create();

   public final ParticleList configure() {
      return this;
   }

   public final ParticleNode add(Particle particle) {
      ParticleNode node = new ParticleNode();
      return node.link(this.head, this.head.next, particle);
   }

   public final ParticleCollection iterator() {
      return (new ParticleCollection()).wrap(this);
   }

   /**
    * The count comes from a full walk over the ring, so its cost grows with the list length.
    */
   public final int size() {
      ParticleNode node = this.head.prev;

      int count;
      for (count = 0; node != this.head; ++count) {
         node = node.prev;
      }

      return count;
   }

   public final boolean same(Particle first, Particle second) {
      return first == second;
   }

   public final void remove(Particle particle) {
      this.removeMatching(particle);
   }

   public final int removeMatching(Particle particle) {
      ParticleNode next;
      for (ParticleNode node = this.head.prev; node != this.head; node = next) {
         // The previous node is read before any unlink so the walk can carry on past a removed
         // node.
         next = node.prev;
         // Matching is by identity, so every node holding that exact instance is unlinked,
         // including duplicates.
         if (this.same(node.payload, particle)) {
            node.unlink();
         }
      }

      return 0;
   }
}
