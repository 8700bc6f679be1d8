/*
 * Writable Document that adds setters for format, layout, mode, title and cursors, and exposes the
 * active SheetCursor. It also keeps a set of CellId cells that can be added, removed, tested and
 * mapped to their cursor. Document.getPolicy returns a Sheet.
 */
package com.misalia.app.document.model;

import com.misalia.basis.data.entity.Format;
import com.misalia.app.common.format.Layout;
import com.misalia.app.common.format.Mode;

import java.util.Set;

public interface Sheet extends Document
{
  void                                setFormat(Format format);
  void                                setLayout(Layout layout);
  void                                setMode(Mode mode);
  void                                setTitle(String title);
  void                                setCursors(Set<SheetCursor> cursors);
  SheetCursor                         getActiveCursor();
  void                                addCell(CellId cell);
  void                                removeCell(CellId cell);
  boolean                             containsCell(CellId cell);
  SheetCursor                         getCursor(CellId cell);
  void                                clear();
}
