package com.misalia.basis.util.graph;

import com.misalia.basis.util.codec.ByteUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

//------------------------------------------------------------------------------
// class
//------------------------------------------------------------------------------
/**
 * This class represents a directed network of items with dependency.
 *
 * <p>Dependency is based on the directed graph theory. Typical dependency is a parent-child
 * relation, whose child depends on its parent. If a node has more than one parent, it depends on
 * all of them. A root with no parent has no dependency.
 *
 * <p>Two different functions are implemented.
 *
 * <ul>
 *   <li>Detecting circular references.
 *   <li>Generating an order of evaluation from roots to leaves.
 * </ul>
 *
 * If nodes do not contain circular references, then the evaluation order is guaranteed. No matter
 * how nodes are ordered in a list, this class reorders it properly.
 */
public final class DependencyNetwork<T> {
  // ---------------------------------------------------------------------------
  // Static Fields
  // ---------------------------------------------------------------------------
  // This class, passed to the argument check.
  private static final Class<DependencyNetwork> selfType = DependencyNetwork.class;
  // Constant of empty array.
  private static final Vertex[] EMPTY_VERTICES = new Vertex[0];

  // ---------------------------------------------------------------------------
  // Instance Fields
  // ---------------------------------------------------------------------------
  // Manager of the nodes and the edges.
  private final NetworkAgent<T> agent;
  // Evaluation order of this network.
  private final Vertex<T>[] order;
  // Detected circle in this network. This array is empty if no cycle exists.
  private final Vertex<T>[] cycle;

  // ---------------------------------------------------------------------------
  // Static Methods
  // ---------------------------------------------------------------------------
  /**
   * @return an empty array of the {@link Vertex} type.
   */
  private static <T> Vertex<T>[] emptyVertices() {
    // A zero-length array holds no elements, so one shared instance serves every T.
    return (Vertex<T>[]) EMPTY_VERTICES;
  }

  // ---------------------------------------------------------------------------
  // Instance Methods
  // ---------------------------------------------------------------------------

  /**
   * Construct an instance of this {@link DependencyNetwork}.
   *
   * @param agent manages all the nodes and the edges.
   */
  public DependencyNetwork(NetworkAgent<T> agent) {
    // Validate.
    ByteUtils.checkNotNull(agent, selfType, "NetworkAgent", "network");

    // Save the NetworkAgent.
    this.agent = agent;
    // Create vertices and link them.
    List<Vertex<T>> source = createVertices(agent.getNodes());

    // Find up if any circular reference exists.
    this.cycle = DependencyNetwork.findCycle(source);

    // Reorder.
    List<Vertex<T>> destination = new ArrayList<>(source.size());
    // Runs moveReady until a pass moves nothing; b starts true only to enter the loop. Vertices on
    // a cycle, and any vertex depending on one, never move and stay out of the order.
    for (boolean b = true; b; b = DependencyNetwork.moveReady(source, destination)) ;
    Vertex<T>[] reordered = new Vertex[0];
    reordered = destination.toArray(reordered);
    this.order = reordered;
    // Indices match positions in order, so execute can look up a dependency's status by index.
    // Vertices left out of the order keep index 0.
    for (int i = 0; i < this.order.length; i++) {
      this.order[i].setIndex(i);
    }
  }

  //------------------------------------------------------------------------------
  // Public Interfaces
  //------------------------------------------------------------------------------
  /**
   * @return nodes in the evaluation order.
   */
  public List<T> getOrder() {
    List<T> order = new ArrayList<>();
    for (Vertex<T> vertex : this.order) {
      order.add(vertex.getValue());
    }
    return Collections.unmodifiableList(order);
  }

  /**
   * @return <code>true</code> if a circular reference is detected in this network.
   */
  public boolean hasCycle() {
    return 0 < this.cycle.length;
  }

  /**
   * @return the detected circular reference. This list is empty if no circular reference exists in
   *     this network.
   */
  public List<T> getCycle() {
    List<T> cycle = new ArrayList<>(this.cycle.length);
    for (Vertex<T> vertex : this.cycle) {
      cycle.add(vertex.getValue());
    }
    return Collections.unmodifiableList(cycle);
  }

  /**
   * @return root nodes whose parent does not exist.
   */
  public List<T> getRoots() {
    // Counts come from the agent, so a node whose dependency is absent from getNodes is still not
    // a root.
    T[] nodes = agent.getNodes();
    List<T> roots = new LinkedList<>();
    for (T node : nodes) {
      if (agent.countDependencies(node) == 0) {
        roots.add(node);
      }
    }
    return Collections.unmodifiableList(roots);
  }

  /**
   * @return leaf nodes whose children do not exist.
   */
  public List<T> getLeaves() {
    // Gather non leaf nodes first.
    T[] nodes = agent.getNodes();
    // Used as a set keyed by node, so leaf detection relies on the node type's equals and
    // hashCode.
    Map<T, T> nonLeaves = new HashMap<>();
    for (T node : nodes) {
      int dependencies = agent.countDependencies(node);
      for (int i = 0; i < dependencies; i++) {
        T parent = agent.getDependency(node, i);
        nonLeaves.put(parent, parent);
      }
    }

    // Gather all the leaves.
    // The sequence order of the leaves is not different from the order in the nodes.
    List<T> result = new LinkedList<>();
    for (T node : nodes) {
      if (!nonLeaves.containsKey(node)) {
        result.add(node);
      }
    }
    return Collections.unmodifiableList(result);
  }

  /**
   * Makes an evaluator execute all the nodes in this network with its dependencies resolved.
   *
   * @param evaluator executes a node.
   * @return combined status of the whole evaluation. If all nodes are evaluated successfully, the
   *     return value is {@link ExecutionStatus#SUCCESSFUL}, and if a node fails, the return value
   *     is {@link ExecutionStatus#FAILED}.
   * @throws IllegalStateException when a circular reference exists in this network.
   */
  public ExecutionStatus execute(Evaluator<T> evaluator) {
    // Throw an exception when any circular reference exists.
    if (this.hasCycle()) {
      // Checked first because cycle members are absent from order and could never be evaluated.
      throw new IllegalStateException("Network has (a) circular reference(s).");
    }

    // Evaluate nodes.
    ExecutionStatus[] childStatus = new ExecutionStatus[this.order.length];
    // A skipped node leaves null, which counts as not successful, so the skip spreads to all
    // descendants and the result is FAILED. An empty network returns SUCCESSFUL.
    for (int i = 0; i < this.order.length; i++) {
      // Do not evaluate a node whose predecessor failed.
      Vertex<T> node = this.order[i];
      if (dependenciesDone(node, childStatus)) {
        childStatus[i] = evaluator.evaluate(node.getValue());
      }
    }
    return combineStatus(childStatus);
  }

  /**
   * Create a new instance of the {@link Vertex} class from each node, and establish the parent-child
   * relation between vertices.
   *
   * @param list the nodes.
   * @return the linked vertices, in the order of the nodes.
   */
  private List<Vertex<T>> createVertices(T[] list) {
    // Every vertex is created before any linking, so a dependency can point to a vertex later in
    // the list.
    List<Vertex<T>> vertices = new ArrayList<>(list.length);
    for (T node : list) {
      vertices.add(new Vertex(node));
    }

    // Linking asks the agent about every pair, n times n checks for n nodes. An equal node listed
    // twice becomes two vertices, and a dependent links to both.
    for (Vertex<T> vertex : vertices) {
      this.linkVertex(vertex, vertices);
    }

    return vertices;
  }

  /**
   * Find the parent nodes of a vertex from the list of vertices and register them to the vertex.
   *
   * @param vertex a vertex to which parents are added.
   * @param list vertices that contain parents to be added.
   */
  private void linkVertex(Vertex<T> vertex, List<Vertex<T>> list) {
    for (Vertex<T> next : list) {
      // next is the candidate dependency. Dependencies are added in list order, not in the agent's
      // index order.
      if (this.dependsOn(next.getValue(), vertex.getValue())) {
        vertex.addDependency(next);
      }
    }
  }

  /**
   * Returns <code>true</code> iff an item depends on another.
   *
   * @param dependency the item that can be depended on.
   * @param dependent the item that may depend on another.
   * @return <code>true</code> iff dependent node depends on the dependency node.
   */
  private boolean dependsOn(T dependency, T dependent) {
    boolean value = false;
    int dependencies = this.agent.countDependencies(dependent);
    for (int i = 0; i < dependencies; i++) {
      if (ByteUtils.equal(this.agent.getDependency(dependent, i), dependency)) {
        value = true;
        break;
      }
    } // ; i
    return value;
  }

  /**
   * Moves every vertex whose dependencies are all on the destination list from the source list to
   * the destination list.
   *
   * @param destination receives picked vertices.
   * @param source contains vertices to be picked.
   * @return <code>true</code> iff some picked vertex is found.
   */
  private static <T> boolean moveReady(List<Vertex<T>> source, List<Vertex<T>> destination) {
    boolean moved = false;
    // i advances only when nothing is removed, because removal shifts the next vertex into slot i.
    // A vertex can move in the same pass as a dependency listed before it.
    for (int i = 0; i < source.size(); ) {
      Vertex<T> vertex = source.get(i);

      // Move from the source to the destination.
      if (vertex.isReady(destination)) {
        destination.add(vertex);
        source.remove(i);
        moved = true;
        continue;
      }

      // Move on to the next.
      i++;
    }

    return moved;
  }

  /**
   * Looks for a circular reference in the vertices.
   *
   * @param vertices contains vertices to be examined.
   * @return a circle found if any exists, or an empty array otherwise.
   */
  private static <T> Vertex<T>[] findCycle(List<Vertex<T>> vertices) {
    // Vertices without a predecessor left in the set are dropped until a pass drops nothing. Then
    // every remaining vertex has a predecessor inside the set, so following predecessors must
    // close a circle. If A and B depend on each other and C on A, nothing is dropped, and starting
    // from C yields [A, B, A].
    Set<Vertex<T>> before = new HashSet<>(vertices);

    while (!before.isEmpty()) {
      Set<Vertex<T>> after = new HashSet<>(before);
      for (Vertex<T> vertex : before) {
        if (!DependencyNetwork.hasPredecessorIn(vertex, after)) {
          // Removal from after during the sweep lets a pass cascade, depending on the set's
          // iteration order.
          after.remove(vertex);
        }
      } // ; vertex before

      // Complete if nothing has been removed from the set.
      if (after.size() == before.size()) {
        // Return any vertex found first out of the final reduced set.
        Vertex<T> start =
            vertices.stream().filter(v -> after.contains(v)).findFirst().get();
        // start is the first remaining vertex in the caller's order, so the same input reports the
        // same cycle.
        return DependencyNetwork.traceCycle(start, new Stack<Vertex<T>>());
      }

      before = after;
    } // ; the associated network is not fully reduced.

    // Reached when every vertex was dropped, including for an empty network.
    return DependencyNetwork.emptyVertices();
  }

  /**
   * Returns <code>true</code> iff the vertex has a predecessor contained in the network.
   *
   * @param vertex will be examined.
   * @param network where vertices are looked for a predecessor.
   * @return <code>true</code> iff the vertex has a predecessor contained in the network.
   */
  private static <T> boolean hasPredecessorIn(Vertex<T> vertex, Set<Vertex<T>> network) {
    Vertex<T>[] predecessors = vertex.getDependencies();
    for (Vertex<T> predecessor : predecessors) {
      if (network.contains(predecessor)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Finds a circular reference recursively from a vertex. If a circular reference is detected,
   * vertices that constitute the reference are returned as a path (otherwise an empty array is
   * returned).
   *
   * @param inspect a vertex to be inspected.
   * @param visited vertices traced in the past.
   * @return vertices that constitute a circle.
   */
  private static <T> Vertex<T>[] traceCycle(Vertex<T> inspect, Stack<Vertex<T>> visited) {
    // Detect a circular reference.
    if (visited.contains(inspect)) {
      // Create a path of vertices.
      List<Vertex<T>> buffer = new ArrayList<>(visited.size());
      // The path runs from the first visit of inspect to the top of the stack and repeats inspect,
      // so it starts and ends with the same vertex.
      for (int i = visited.indexOf(inspect); i < visited.size(); i++) {
        buffer.add(visited.get(i));
      }
      buffer.add(inspect);
      // Return the path.
      return buffer.toArray(new Vertex[0]);
    } else {
      // Mark the vertex as traced.
      visited.push(inspect);
    }

    // Look for a circle recursively.
    Vertex<T>[] predecessors = inspect.getDependencies();
    for (Vertex<T> vertex : predecessors) {
      // A vertex reachable by two paths is searched again from each one.
      Vertex<T>[] circle = DependencyNetwork.traceCycle(vertex, visited);
      if (0 < circle.length) {
        // Pass on (or chain back) the return value from the callee back to the caller.
        return circle;
      }
    }

    // Unmake the vertex from visited vertices when no circular reference is found.
    visited.pop();

    // Return a value indicative of no circular reference found.
    return DependencyNetwork.emptyVertices();
  }

  /**
   * @param statuses results of an evaluator.
   * @return {@link ExecutionStatus#SUCCESSFUL} if all statuses are successful, or
   *     {@link ExecutionStatus#FAILED} otherwise.
   */
  private static ExecutionStatus combineStatus(ExecutionStatus[] statuses) {
    for (ExecutionStatus status : statuses) {
      // null, left by a skipped node, also counts as a failure.
      if (status != ExecutionStatus.SUCCESSFUL) {
        // Return a failure.
        return ExecutionStatus.FAILED;
      }
    } // ; status

    return ExecutionStatus.SUCCESSFUL;
  }

  /**
   * @param node to be evaluated.
   * @param statuses results of parents already evaluated.
   * @return <code>true</code> iff predecessors of the specified node were evaluated successfully.
   */
  private static <T> boolean dependenciesDone(Vertex<T> node, ExecutionStatus[] statuses) {
    boolean done = true;
    for (Vertex<T> dependency : node.getDependencies()) {
      // Dependencies always precede the node in order, so their statuses are already set, or null
      // if they were skipped.
      if (statuses[dependency.getIndex()] != ExecutionStatus.SUCCESSFUL) {
        done = false;
        break;
      }
    } // ; parent

    return done;
  }
}
