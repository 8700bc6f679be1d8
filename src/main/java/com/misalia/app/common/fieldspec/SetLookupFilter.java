/*
 * Answers label membership for a LabelIndex by asking the wrapped collection, while the name,
 * label and index lookups return fixed values (empty text or zero) whatever is passed.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.app.common.textexp.LabelIndex;
import com.misalia.basis.label.Label;

import java.util.Collection;

/**
 * A LabelIndex backed by a collection of labels.
 */
public class SetLookupFilter implements LabelIndex {
  private final Collection<Label> items;

  public SetLookupFilter(Collection<Label> items) {
    this.items = items;
  }

  @Override
  public boolean hasLabel(Label label) {
    return items.contains(label);
  }

  @Override
  public String nameAt(int index) {
    return "";
  }

  @Override
  public String labelAt(int index) {
    return "";
  }

  @Override
  public int indexOf(Label label) {
    return 0;
  }
}
