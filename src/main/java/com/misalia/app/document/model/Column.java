/*
 * Editable, labeled column keyed by a CellId. It carries a Label, Style, DimensionSpec and an
 * EntityRef of LabelId formats, each with a setter. resolveLabel and relabel work on labels, while
 * the read-only and locked flags can be read but not set through this type.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.memberset.DimensionSpec;
import com.misalia.basis.entity.core.Editable;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.LabeledEntity;
import com.misalia.basis.entity.core.Style;

public interface Column extends LabeledEntity, Editable
{
  CellId                              getCellId();
  Label                               label();
  void                                setLabel(Label label);
  Style                               getStyle();
  void                                setStyle(Style style);
  DimensionSpec                       getDimension();
  void                                setDimension(DimensionSpec dimension);
  Label                               resolveLabel(Label label);
  /**
   * Re-labels a column.
   */
  void                                relabel(Label oldLabel, Label newLabel);
  void                                setFormats(EntityRef < LabelId > formats);
  EntityRef < LabelId >               getFormats();
  boolean                             isReadOnly();
  boolean                             isLocked();
}
