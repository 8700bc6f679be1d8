/*
 * Gives read access to a list of Field entries, found by FieldId or by Label, plus three
 * label-to-label maps and sets of labels and names. getSchema exposes a Grid, and buildQueue turns
 * a Grid into a queue of ServerTask items, with a flag that chooses whether to validate.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.util.value.Extent;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public interface Catalog
{
  List<Field>                         getFields();
  Field                               findField(FieldId fieldId);
  Field                               findFieldByLabel(Label label);
  Map < Label, Label >                getLabelMap();
  Map < Label, Label >                getStyleMap();
  Map < Label, Label >                getNameMap();
  Set < Label >                       getLabels();
  Set < Label >                       getNames();
  int                                 getCount();
  Grid                                getSchema();
  Queue < ServerTask >                buildQueue(Grid nodes, boolean validate);
  List<EntityRef<FieldId>>            getFieldRefs();
  Field                               resolveField(Field field);
  Extent                              getMetrics();
}
