package com.misalia.basis.util.graph;

//------------------------------------------------------------------------------
// Interface
//------------------------------------------------------------------------------
/**
 * This interface defines a method that evaluates a node in a {@link DependencyNetwork}.
 *
 * @param <T> the type of nodes.
 */
public interface Evaluator<T> {
  // ---------------------------------------------------------------------------
  // Instance Methods
  // ---------------------------------------------------------------------------
  /**
   * Evaluate a node.
   *
   * @param item a node to be evaluated.
   * @return status of the evaluation.
   */
  public ExecutionStatus evaluate(T item);
}
