package com.misalia.basis.util.graph;

//------------------------------------------------------------------------------
// Class
//------------------------------------------------------------------------------
/**
 * Wraps a horizontal array of items that implement the {@link Dependable} 
 * interface so that it conforms {@link NetworkAgent}.
 *
 * @param <T> the type of the items.
 */
public final class DependableArray<T extends Dependable> 
  implements NetworkAgent {
  
  // Items that this network agent deals with.
  private final T[] items;
  
  /**
   * Constructs an instance of this class that wraps the specified array of 
   * items.
   * 
   * @param items to which this class delegates.
   */
  public DependableArray(T[] items) {
    this.items = items;
  }

  @Override
  public T[] getNodes() {
    // The wrapped array is returned as is and was not copied, so later changes to it show in the
    // network.
    return this.items;
  }

  @Override
  public T getDependency(Object item, int i) {
    // Items must implement Dependable or the cast throws ClassCastException. The cast to T is
    // unchecked and does not check the dependency's type.
    return (T) ((Dependable) item).getDependency(i);
  }

  @Override
  public int countDependencies(Object item) {
    // The agent interface is used raw, so items arrive as Object and must be cast.
    return ((Dependable) item).getDependencyCount();
  }
}
