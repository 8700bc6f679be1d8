package com.misalia.app.swing.admin;

import com.misalia.app.common.binding.AbstractValueSource;

/**
 * Supplies the translated selection of the owning panel, or blank padding when there is none.
 */
class ProcessNameSource extends AbstractValueSource {
  final ProcessAdminPanel owner;

  ProcessNameSource(ProcessAdminPanel owner) {
    this.owner = owner;
  }

  public Object getValue() {
    // Translates the selection built by the owning panel's model.
    Object selectedLabel = owner.resolver.resolve(owner.model.getCurrentPermission());
    // Returns a run of spaces instead of null, so the label still holds some width when nothing is
    // selected.
    return selectedLabel != null ? selectedLabel : "                    ";
  }
}
