package com.misalia.basis.util.codec;

public interface Supplier<T> {
   /**
    * DelegatingSupplier returns null instead of calling this when no delegate is set.
    */
   T get();
}
