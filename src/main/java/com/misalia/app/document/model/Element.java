/*
 * Read-only labeled element keyed by a CellId, with an int index, Style, DimensionSpec and a
 * Presenter renderer. It also points to cells through an EntityRef and to a page through a PageId,
 * and it carries a LicenseKey data format, a required flag and DocumentContent.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.memberset.DimensionSpec;
import com.misalia.app.common.document.DocumentContent;
import com.misalia.app.ledger.model.LicenseKey;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.LabeledEntity;
import com.misalia.basis.entity.core.Style;

public interface Element extends LabeledEntity
{
  CellId                              getCellId();
  int                                 getIndex();
  Label                               label();
  Style                               getStyle();
  DimensionSpec                       getDimension();
  Presenter                           getRenderer();
  EntityRef < CellId >                getCells();
  PageId                              getRef();
  LicenseKey                          getDataFormat();
  boolean                             isRequired();
  DocumentContent                     getDocument();
}
