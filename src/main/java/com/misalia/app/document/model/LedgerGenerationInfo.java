/*
 * Immutable, serializable record of a SlotId ledger, an int index, a Namespace, a UserContext
 * basis and a name. All five values are set once in the constructor and read back through getters.
 */
package com.misalia.app.document.model;

import com.misalia.basis.auth.UserContext;
import com.misalia.basis.entity.core.Namespace;

import java.io.Serializable;

public final class LedgerGenerationInfo implements Serializable
{
  private final SlotId ledger;
  private final int index;
  private final Namespace namespace;
  private final UserContext basis;
  private final String name;
  public LedgerGenerationInfo(SlotId ledger, int index, Namespace namespace, UserContext basis, String name)
  {
    this.ledger = ledger;
    this.index = index;
    this.namespace = namespace;
    this.basis = basis;
    this.name = name;
  }

  public SlotId getLedger()
  {
    return ledger;
  }

  public int getIndex()
  {
    return index;
  }

  public Namespace getNamespace()
  {
    return namespace;
  }

  public UserContext getBasis()
  {
    return basis;
  }

  public String getName()
  {
    return name;
  }

  /**
   * The text lists the ledger, index, namespace and basis but leaves out the name.
   */
  @Override
  public String toString()
  {
    return "LedgerGenerationInfo[" + ledger + ", " + index + ", " + namespace + ", " + basis + "]";
  }
}
