package com.misalia.basis.util.codec;

/**
* Utility used to capture the value of a counter and automatically increment it in a single
* operation
* 
 */
public final class CounterSnapshot {

   private final Counter source;
   
   private boolean saved = false;
   /**
    * This value is read only after saved has been set.
    */
   private int savedValue = Integer.MIN_VALUE;
   
   public CounterSnapshot(Counter source) {
      this.source = source;
   }
   
   public void advance() {
      int current = source.get();
      // For example, with the source at 5, two advances leave the source at 7 while valueOrCurrent
      // stays 5. At Integer.MAX_VALUE the increment wraps to MIN_VALUE.
      if (!saved) { // Only remember the first value
         savedValue = current;
         saved = true;
      }
      source.set(current + 1);
   }
   
   public int current() { return source.get(); }
   
   /** Whether or not {@link #advance()} has been called at least once. */
   public boolean isSaved() { return saved; }
   
   /** If not yet stored, returns the current value */
   public int valueOrCurrent() {
      if (isSaved()) {
         return savedValue;
      }
      return current();
   }
   
}
