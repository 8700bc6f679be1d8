/*
 * Cursor whose DocId and CellId can also be set.
 */
package com.misalia.app.document.model;

public interface SheetCursor extends Cursor
{
  void                                setDocId(DocId docId);
  void                                setCellId(CellId cell);
}
