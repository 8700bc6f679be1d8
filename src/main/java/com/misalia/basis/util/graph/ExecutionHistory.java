package com.misalia.basis.util.graph;

import java.util.LinkedList;
import java.util.List;

/**
 * This class is an {@link Evaluator} implementation. It doesn't evaluate anything but records the
 * pass that a {@link DependencyNetwork} traveled.
 */
public final class ExecutionHistory implements Evaluator<Node> {
  // ---------------------------------------------------------------------------
  // Instance Fields
  // ---------------------------------------------------------------------------
  private final String name;
  /**
   * Holds HistoryEntry objects, appended in the order DependencyNetwork evaluates nodes.
   */
  private final List history;

  // ---------------------------------------------------------------------------
  // Constructors and Evaluator<Node> Implementation
  // ---------------------------------------------------------------------------
  public ExecutionHistory(String networkName) {
    // Save the name of the evaluated network.
    this.name = networkName;

    // Create the history.
    this.history = new LinkedList();
  }

  // This method implements of Evaluator#evaluate(java.lang.Object).
  @Override
  public ExecutionStatus evaluate(Node node) {
    // The node's preset status is returned, so a node built as FAILED makes DependencyNetwork skip
    // its dependents, which are never recorded.
    HistoryEntry entry = new HistoryEntry(this);

    // Create an entry corresponding to the evaluated node.
    entry.node = node;
    // Get the evaluation status out of the node.
    entry.status = entry.node.getStatus();

    // Add the entry.
    this.history.add(entry);

    return entry.status;
  }

  // ---------------------------------------------------------------------------
  // Printing
  // ---------------------------------------------------------------------------
  // Print the pass that the issuer network traveled.
  public void printHistory() {
    System.out.println("******************** EXECUTION HISTORY ********************");
    // Each line shows the status, then the node in its XML form.
    for (HistoryEntry entry : (List<HistoryEntry>) this.history) {
      System.out.print(entry.status + " ");
      System.out.println(entry.node);
    }
    System.out.println("***********************************************************");
  }

  // Return an expression of the pass.
  public String describe() {
    StringBuilder description = new StringBuilder();
    int i = 0;

    for (HistoryEntry entry : (List<HistoryEntry>) this.history) {
      if (0 < i) {
        description.append("-");
      }

      // Names are joined by hyphens in evaluation order, so A, B, C gives "A-B-C"; an empty
      // history gives an empty string.
      description.append(entry.node.getName());

      i++;
    }

    return description.toString();
  }
}
