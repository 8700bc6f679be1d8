package com.misalia.basis.util.codec;

/** Basic proxy to an inner {@link Supplier}. */
public final class DelegatingSupplier<T> implements Supplier<T> {

   private Supplier<T> delegate;

   public DelegatingSupplier() {
      // Default constructor 
   }
   
   public void setDelegate(Supplier<T> delegate) {
      this.delegate = delegate;
   }
   
   @Override
   public T get() {
      // Returns null until a delegate is set. The delegate can be replaced at any time.
      if(delegate==null)
         return null;

      return delegate.get();
   }
}
