package com.misalia.basis.util.graph;

//------------------------------------------------------------------------------
// Interface
//------------------------------------------------------------------------------
/**
 * This interface declares methods to provide interoperability between {@link DependencyNetwork} and
 * any other classes. A class that implements this interface has a shape of a node in a {@link
 * DependencyNetwork}.
 */
public interface Dependable {
  // ---------------------------------------------------------------------------
  // Instance Methods
  // ---------------------------------------------------------------------------
  /**
   * @return the number of dependencies.
   */
  int getDependencyCount();

  /**
   * @param i the index of the dependency in question.
   * @return the i-th node on which this node depends.
   */
  Dependable getDependency(int i);
}
