/*
 * Group that belongs to a Table, with FrameItem ids, a parent Group and an active switch set per
 * Table.
 */
package com.misalia.app.document.model;

import java.util.List;

public interface Row extends Group
{
  Table                               getTable();
  void                                setTableActive(Table table, boolean active);
  List<FrameItem>                     getIds();
  Group                               getParent();
}
