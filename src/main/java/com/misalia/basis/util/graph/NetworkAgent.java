package com.misalia.basis.util.graph;

//------------------------------------------------------------------------------
// Interface
//------------------------------------------------------------------------------
/** This interface manages the nodes and edges that constitute a directed network. */
public interface NetworkAgent<T> {
  // ---------------------------------------------------------------------------
  // Instance Methods
  // ---------------------------------------------------------------------------
  /** @return all the nodes that constitutes a network. */
  T[] getNodes();

  /**
   * @param node whose dependency is returned.
   * @param index for a dependency.
   * @return a node on which the specified node depends.
   */
  T getDependency(T node, int index);

  /**
   * @param node whose dependencies are counted.
   * @return the number of nodes on that the specified node depends.
   */
  int countDependencies(T node);
}
