/*
 * Pairs a MutableDocument value with an EntityRef of CellId cells. It also carries settable
 * flagged and pinned switches and a hidden flag that has no setter here.
 */
package com.misalia.app.document.model;

import com.misalia.app.ledger.model.MutableDocument;
import com.misalia.basis.entity.core.EntityRef;

public interface Binding
{
  MutableDocument                     getValue();
  void                                setValue(MutableDocument value);
  EntityRef < CellId >                getCells();
  void                                setCells(EntityRef<CellId> cells);
  boolean                             isFlagged();
  void                                setFlagged(boolean flagged);
  boolean                             isPinned();
  void                                setPinned(boolean pinned);
  boolean                             isHidden();
}
