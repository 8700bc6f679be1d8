/*
 * Presents a specification's fields as a graph for Traversal. The nodes are every field in the
 * spec's label map, and each field's successors are the fields whose labels its expression reads.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.graph.Traversal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The fields of a specification as a graph: a derived field leads to the fields its expression
 * reads.
 */
final class FieldLookup implements Traversal.Lookup<TableField> {

  private final TransformationSpec spec;
  private final CellExpression cells;

  FieldLookup(TransformationSpec spec, CellExpression cells) {
    this.spec = spec;
    this.cells = cells;
  }

  @Override
  public Collection<TableField> nodes() {
    return spec.getFieldsByLabel().values();
  }

  @Override
  public Collection<TableField> successors(TableField node) {
    FieldExpression field = node.getField();
    // A field with no expression, such as a source field, has no successors.
    if (field == null) {
      return Collections.emptyList();
    }
    List<TableField> result = new ArrayList<>();
    for (Label label : field.getLabels()) {
      TableField target = spec.getFieldsByLabel().get(label);
      // A label that names no field of the spec adds no edge.
      if (target != null) {
        result.add(target);
      }
    }
    return result;
  }
}
