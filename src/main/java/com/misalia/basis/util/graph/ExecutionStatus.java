package com.misalia.basis.util.graph;

//------------------------------------------------------------------------------
// Property
//------------------------------------------------------------------------------
/** This class represents the execution result of a node. */
public final class ExecutionStatus {
  // ---------------------------------------------------------------------------
  // Static Fields
  // ---------------------------------------------------------------------------
  // Ordinal for the following statuses.
  private static int nextOrdinal = 0;

  // Successful execution.
  public static final ExecutionStatus SUCCESSFUL = new ExecutionStatus("SUCCESSFUL");

  // Failed execution.
  public static final ExecutionStatus FAILED = new ExecutionStatus("FAILED");

  // ---------------------------------------------------------------------------
  // Instance Fields
  // ---------------------------------------------------------------------------
  // Description of this property.
  private final String description;
  // This result's ordinal.
  private int ordinal;

  // ---------------------------------------------------------------------------
  // Instance Methods
  // ---------------------------------------------------------------------------
  /**
   * Construct an instance of this class.
   *
   * @param description of this execution result.
   * @see #toString
   */
  private ExecutionStatus(String description) {
    // Record the description.
    this.description = description;

    // Set up the ordinal.
    this.ordinal = ExecutionStatus.nextOrdinal++;
  }

  /**
   * @return the description of this instance.
   */
  @Override
  public String toString() {
    // Gives "SUCCESSFUL" or "FAILED", as printed by ExecutionHistory.printHistory.
    return this.description;
  }

  /**
   * Checks equality based on the identity.
   *
   * @param object target to be compared.
   * @return <code>true</code> iff this is the same object as the target.
   */
  @Override
  public boolean equals(Object object) {
    // Identity is enough because the private constructor runs only for SUCCESSFUL and FAILED, and
    // DependencyNetwork compares statuses with != for the same reason.
    return this == object;
  }

  /**
   * @return an ordinal of this status.
   */
  @Override
  public int hashCode() {
    // Ordinals follow the order the constants are declared, SUCCESSFUL 0 and FAILED 1, so equal
    // objects always share a hash code.
    return this.ordinal;
  }
}
