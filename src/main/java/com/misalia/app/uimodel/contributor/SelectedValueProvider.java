/*
 * Computes the comment of the selected action-history entry, but only when a submission can be
 * loaded. A negative index, such as -1 for an empty history, yields null.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.ComputedStringProperty;

class SelectedValueProvider extends ComputedStringProperty
{
  private final ContribUiModel owner;

  SelectedValueProvider(ContribUiModel owner)
  {
    this.owner = owner;
  }

  public Object computeValue()
  {
    if (owner.canLoadSubmission()) {
      if (owner.getSelectedActionIndex() < 0) {
        return null;
      }
      return owner.actionHistory.get(owner.getSelectedActionIndex()).getComment();
    }
    return null;
  }
}
