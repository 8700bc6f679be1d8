/*
 * Holds a Snapshot that can be replaced with a flag to skip upload. It answers whether an Element
 * resolves for an Identity, and which cell refs, ResolvedRef entries or LicenseKey style apply.
 */
package com.misalia.app.document.model;

import com.misalia.app.ledger.model.Identity;
import com.misalia.app.ledger.model.LicenseKey;
import com.misalia.app.core.document.access.ResolvedRef;
import com.misalia.basis.entity.core.EntityRef;

import java.util.List;

public interface Resolver
{
  Snapshot                            getSnapshot();
  void                                setSnapshot(Snapshot ctx, boolean skipUpload);
  boolean                             canResolve(Element node, Identity key);
  List < EntityRef < CellId > >       getResolvedCells(Identity key);
  List < ResolvedRef >                getResolvedRefs(CellId ref);
  LicenseKey                          getResolvedStyle(Element node);
}
