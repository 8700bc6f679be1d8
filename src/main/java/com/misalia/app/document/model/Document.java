/*
 * Read-only view of a document: its DocId, a PageId name, Format, Layout, Mode, title, creating
 * Namespace, the set of Cursor entries it holds, and a Sheet from getPolicy. Sheet extends this
 * type with setters.
 */
package com.misalia.app.document.model;

import com.misalia.basis.data.entity.Format;
import com.misalia.app.common.format.Layout;
import com.misalia.app.common.format.Mode;
import com.misalia.basis.entity.core.Namespace;

import java.util.Set;

public interface Document
{
  DocId                               getDocId();
  PageId                              getName();
  Format                              getFormat();
  Layout                              getLayout();
  Mode                                getMode();
  String                              getTitle();
  Namespace                           getCreatedBy();
  Set<Cursor>                         getNodes();
  Sheet                               getPolicy();
}
