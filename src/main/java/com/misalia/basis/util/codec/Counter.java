package com.misalia.basis.util.codec;

/** Generic counter abstraction. */
public interface Counter {
   int get();

   /**
    * CounterSnapshot advances the counter by writing get() + 1 back through this method.
    */
   void set(int value);
}
