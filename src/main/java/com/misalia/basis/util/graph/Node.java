package com.misalia.basis.util.graph;

import java.util.LinkedList;
import java.util.List;

//------------------------------------------------------------------------------
// Class
//------------------------------------------------------------------------------
/**
 * This class represents a node that constitutes the directed graph {@link 
 * DependencyNetwork}.
 */
public final class Node implements Dependable {
  // ---------------------------------------------------------------------------
  // Instance Fields
  // ---------------------------------------------------------------------------
  // Name of this node.
  private final String name;
  // Result of this evaluation.
  private ExecutionStatus status;
  // Nodes which this depends on.
  private List dependencies;
  
  // ---------------------------------------------------------------------------
  // Static Methods
  // ---------------------------------------------------------------------------
  
  /**
   * @param nodes to be concatenated.
   * @return a concatenated string of the nodes.
   */
  public static String join(List nodes) {
    StringBuilder buffer = new StringBuilder();
    
    // Concatenate.
    for (int i = 0; i < nodes.size(); i++) {
      // Separate the track pieces.
      if (0 < i) {
        // A list of nodes A, B and C gives "A-B-C"; an empty list gives an empty string.
        buffer.append("-");
      }
      
      Object node = nodes.get(i);
      
      // Add the node's name.
      if (node instanceof Node) {
        buffer.append(((Node) node).getName());
      } else {
        // Any other element is appended with String.valueOf, so null becomes "null".
        buffer.append(node);
      }
    } // ; i
    
    return buffer.toString();
  }
  
  // ---------------------------------------------------------------------------
  // Instance Methods
  // ---------------------------------------------------------------------------
  
  /**
   * Constructs an instance of this class. The construction sets the evaluation 
   * result to {@link ExecutionStatus#SUCCESSFUL}.
   *
   * @param name of this node.
   */
  public Node(String name) {
    // Call the main constructor.
    this(name, ExecutionStatus.SUCCESSFUL);
  }
  
  /**
   * Constructs an instance of this class.
   *
   * @param name of this node.
   * @param status the evaluation result.
   * @see ExecutionStatus
   */
  public Node(String name, ExecutionStatus status) {
    // Set up.
    this.name = name;
    this.status = status;
    // Only addDependency adds to this list and it accepts only Node, which keeps the casts in
    // getDependency and toString valid.
    this.dependencies = new LinkedList();
  }
  
  /**
   * @return the evaluation result given at construction.
   * @see ExecutionStatus
   */
  public ExecutionStatus getStatus() {
    // The status has no setter, so it stays what the constructor gave.
    return this.status;
  }
  
  /**
   * Add a dependency.
   *
   * @param node on which this node depends.
   */
  public void addDependency(Node node) {
    // Duplicates, self references and cycles are not checked here; DependencyNetwork reports
    // cycles.
    this.dependencies.add(node);
  }
  
  @Override
  public int getDependencyCount() {
    return this.dependencies.size();
  }
  
  @Override
  public Dependable getDependency(int i) {
    return (Dependable) this.dependencies.get(i);
  }
  
  /**
   * @return the name of this node.
   */
  public String getName() {
    return this.name;
  }
  
  /**
   * @return this node represented as an XML element.
   */
  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder();
    
    // Create elements.
    buffer.append("<node name=\"").append(name).append("\">");
    // Node A depending on B gives <node name="A"><predecssor index="0">B</predecssor></node>, with
    // the tag name as written.
    int i = 0;
    for (Node node : (List<Node>) this.dependencies) {
      buffer.append("<predecssor index=\"").append(i).append("\">").
        append(node.getName()).
        append("</predecssor>");
      i++;
    } // ; dependency.
    buffer.append("</node>");
    
    return buffer.toString();
  }
}
