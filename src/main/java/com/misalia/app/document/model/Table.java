/*
 * Per-page table holding Column entries in an IndexedList, found by CellId or by Label, together
 * with label-format refs and a set of labels. Row links to one.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.IndexedList;

import java.util.List;
import java.util.Set;

public interface Table
{
  PageId                              getNodeId();
  IndexedList < Column >              getColumns();
  Column                              findColumn(CellId cellId);
  Column                              findColumnByLabel(Label label);
  List < EntityRef <LabelId> >        getFormats();
  Set < Label >                       getLabels();
}
