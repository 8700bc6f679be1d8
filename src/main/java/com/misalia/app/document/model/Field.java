/*
 * Read-only labeled field with a FieldId, Style, source and target labels, and required, read-only
 * and hidden flags. It also has a LedgerKey, an EntityRef of FieldId and an owning PageId. Catalog
 * lists, finds and resolves these.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.LabeledEntity;
import com.misalia.basis.entity.core.Style;

public interface Field extends LabeledEntity
{
  FieldId                             getFieldId();
  Label                               label();
  Style                               getStyle();
  Label                               getSourceLabel();
  Label                               getTargetLabel();
  boolean                             isRequired();
  boolean                             isReadOnly();
  boolean                             isHidden();
  LedgerKey                           getKey();
  EntityRef < FieldId >               getFieldRef();
  PageId                              getNodeId();
}
