/*
 * Grid for one page, holding an IndexedList of Setting entries, row and column counts, and two raw
 * EntityRef lists from getKeys and getValues. Catalog builds task queues from it.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.util.collection.IndexedList;

import java.util.List;

public interface Grid
{
  PageId                            getNodeId();
  IndexedList < Setting >           getFields();
  int                               getRowCount();
  int                               getColumnCount();
  List < EntityRef >                getKeys();
  List < EntityRef >                getValues();
}
