package com.misalia.basis.util.graph;

import java.util.LinkedList;
import java.util.List;

//------------------------------------------------------------------------------
// class
//------------------------------------------------------------------------------
/** This class represents a vertex in the directed graph {@link DependencyNetwork}. */
final class Vertex<T> {
  // ---------------------------------------------------------------------------
  // Instance Fields
  // ---------------------------------------------------------------------------
  // The value of the vertex.
  private final T value;
  // Vertices on which this vertex depends on.
  private List<Vertex<T>> dependencies;
  // Relative order of this vertex.
  private int index;

  // ---------------------------------------------------------------------------
  // Instance Methods
  // ---------------------------------------------------------------------------
  /**
   * Construct an instance of this class.
   *
   * @param value a value of this vertex.
   */
  Vertex(T value) {
    // Record the value.
    this.value = value;

    // Initialize.
    this.dependencies = new LinkedList<>();

    // Initialize.
    this.index = 0;
  }

  /**
   * @return the value of this vertex.
   */
  T getValue() {
    return this.value;
  }

  /**
   * Adds a vertex on which this vertex depends.
   *
   * @param v the vertex to be added.
   */
  void addDependency(Vertex<T> v) {
    // No duplicate check is made; a vertex added twice appears twice.
    this.dependencies.add(v);
  }

  /**
   * @return an array of vertices on which this vertex depends.
   */
  Vertex<T>[] getDependencies() {
    // A new array is made on each call, so callers cannot change the list through it.
    return this.dependencies.toArray(new Vertex[this.dependencies.size()]);
  }

  /**
   * @param vertices examined vertices.
   * @return <code>true</code> iff examined vertices contain all dependencies of this vertex.
   */
  boolean isReady(List<Vertex<T>> vertices) {
    // containsAll uses equals, which Vertex does not override, so this tests identity. A vertex
    // with no dependencies is ready against any list, even an empty one.
    return vertices.containsAll(this.dependencies);
  }

  /**
   * @param i a value to be set as an index.
   * @see DependencyNetwork#execute
   */
  void setIndex(int i) {
    this.index = i;
  }

  /**
   * @return an index of this vertex.
   */
  int getIndex() {
    // The value is 0 until setIndex; it is meaningful only for vertices in the evaluation order.
    return this.index;
  }
}
