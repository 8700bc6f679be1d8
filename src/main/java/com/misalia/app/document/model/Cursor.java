/*
 * Read-only link from a NodeId, DocId and CellId to a SheetCursor.
 */
package com.misalia.app.document.model;

public interface Cursor
{
  NodeId                              getNodeId();
  DocId                               getDocId();
  CellId                              getCellId();
  SheetCursor                         getCursor();
}
