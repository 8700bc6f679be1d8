/*
 * Describes an Entry with a TextExpression style, a name, an index and Extent bounds. setEntry
 * replaces the Entry and takes a scroll flag alongside it.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.textexp.TextExpression;
import com.misalia.basis.util.value.Extent;

public interface EntryInfo
{
  TextExpression                      getStyle();
  String                              getName();
  Entry                               getEntry();
  void                                setEntry(Entry entry, boolean scroll);
  int                                 getIndex();
  Extent                              getBounds();
}
