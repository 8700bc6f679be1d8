/*
 * For one page, holds an IndexedList of Binding entries along with lists of cell refs and
 * MutableDocument values. Resolver holds and replaces it.
 */
package com.misalia.app.document.model;

import com.misalia.app.ledger.model.MutableDocument;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.util.collection.IndexedList;

import java.util.List;

public interface Snapshot
{
  IndexedList < Binding >             getEntries();
  List < EntityRef < CellId > >       getCells();
  List < MutableDocument >            getValues();
  PageId                              getNodeId();
}
