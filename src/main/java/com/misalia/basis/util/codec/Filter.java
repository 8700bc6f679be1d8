package com.misalia.basis.util.codec;

/** Generic abstraction for binary predicates over a given data type. */
public interface Filter<T> {

   /**
    * The single-type counterpart of PairPredicate.
    */
   boolean accepts(T object);
}
