/*
 * Holds Element cells that are found by CellId or by Label, listed directly or listed as EntityRef
 * ids. Row extends this type.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;

import java.util.List;

public interface Group
{
  Element                             findCellById(CellId id);
  Element                             findCell(Label label);
  List < Element >                    getCells();
  List < EntityRef < CellId > >       getCellIds();
}
