package com.misalia.basis.util.codec;

import com.misalia.basis.util.collections.ArrayUtils;
import com.misalia.basis.util.collections.Processor;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/** A thread local stack. */
public final class ThreadLocalStack<T> {
   /**
    * Holds one array snapshot per thread. A thread with no elements has no entry at all, not an
    * empty array.
    */
   private final ThreadLocal<T[]> stack = new ThreadLocal<>();
   
   /**
    * Needed to create arrays of T at runtime, because a generic array cannot be created directly.
    */
   private final Class<T> type;

   public ThreadLocalStack(Class<T> type) {
      this.type = type;
   }
   
   /**
    * Pushes a new element as a {@linkplain ThreadLocal} for the current Thread.
    * 
    * <p>
    * <b>WARNING: Do not forget to remove this element again!</b>
    * </p>
    * 
    * <p>
    * The most recently added element comes first.
    * </p>
    * 
    * @param e
    *    The element to push, ignored if <code>null</code>.
    * @see #remove(Object)
    */
   public void push(T e) {
      if(e == null)
         return;
      
      // The stored array is never modified, a new one is stored instead.
      
      List<T> tmp = copyStack();
      tmp.add(0, e);
      store(tmp);
   }
   
   /**
    * Removes an element from the {@link ThreadLocal} for the current Thread.
    * 
    * @param e
    *    The element to remove.
    * @see #push(Object)
    */
   public void remove(T e) {
      // The stored array is never modified, a new one is stored instead.
      
      List<T> tmp = copyStack();
      if(tmp.isEmpty()) {
         return;
      }
      
      // Removes only the first equal element, which is the most recently pushed one. Any older
      // duplicates stay.
      tmp.remove(e);
      store(tmp);
   }
   
   /**
    * Returns the elements of the current thread.
    * 
    * @return The elements, most recently pushed first, or <code>null</code> if there are none.
    */
   public T[] current() {
      return stack.get();
   }
   
   public void forEach(Processor<T> proc) {
      T[] current = stack.get();
      if(current == null)
         return;

      // Iterates over a snapshot, so pushes or removes made by the processor do not affect this
      // loop.
      for(T e : current) {
         proc.process(e);
      }
   }
   
   private List<T> copyStack() {
      List<T> tmp = new ArrayList<>();
      
      T[] old = stack.get();
      if(old!=null) {
         ArrayUtils.addAllTo(old, tmp);
      }
      
      return tmp;
   }
   
   @SuppressWarnings("unchecked")
   private void store(List<T> newStack) {
      if(newStack.isEmpty()) {
         // Clears the thread's entry, so an emptied stack leaves nothing behind and current()
         // returns null.
         stack.remove();
      } else {
         // A fresh array, so arrays handed out earlier stay unchanged.
         stack.set(newStack.toArray((T[])Array.newInstance(type, newStack.size())));
      }
   }
}
