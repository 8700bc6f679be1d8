package com.misalia.basis.util.codec;

public interface Supplier<T> {
   /**
    * DelegatingSupplier returns null instead of calling this when no delegate is set.
    */
   T get();

   /** Makes the value anew (a supplier that makes what it gives overrides this); the current one by default. */
   default Object create() {
      return get();
   }
}
