/*
 * Writes a reference chosen in a selection list onto the form selected in the host's owner, and
 * notifies that owner only when the value differs.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.basis.model.types.Reference;
import com.misalia.basis.util.text.Strings;
import com.misalia.app.data.model.form.FormDefinition;
import com.misalia.app.common.model.SelectionListener;

class SelectionHandler
  implements SelectionListener<Reference> {

  final FormSourceBase host;

  SelectionHandler(FormSourceBase host) {
    this.host = host;
  }

  @Override
  public void selected(int row, Reference value) {
    // When Strings.equalValues finds the chosen reference equal to the form's current items,
    // nothing is written and no notification fires.
    if (Strings.equalValues(value, host.getFormItems(host.owner.getSelectedForm())))
      return;

    host.setFormItems(host.owner.getSelectedForm(), value);
    host.owner.notifyChanged();
  }

}
