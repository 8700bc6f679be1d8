package com.misalia.app.uimodel.actions;

import com.misalia.app.common.data.selection.ChangeSet;
import com.misalia.app.domain.entity.design.FormEntry;
import com.misalia.app.uimodel.editor.AppAccessModel;
import com.misalia.basis.model.meta.EntityKey;
import com.misalia.basis.util.text.Strings;

import java.util.Collections;
import java.util.Set;

/**
 * Access model bound to the form selected in a {@link PackageFormModel}.
 */
class SelectionModel extends AppAccessModel {

  final PackageFormModel owner;

  SelectionModel(final PackageFormModel owner) {
    super(owner.context, true);
    this.owner = owner;
  }

  @Override
  protected Set<? extends EntityKey> visibleKeys() {
    // No keys are offered while no package is loaded or no form row is selected; else the
    // application's.
    if (owner.packageData == null || owner.getSelectedForm() == null) return Collections.emptySet();
    return super.visibleKeys();
  }

  @Override
  public ChangeSet getChangeSet() {
    if (owner.getSelectedForm() == null) return null;
    return owner.getSelectedForm().getAccess();
  }

  @Override
  public void setChangeSet(final ChangeSet f) {
    final FormEntry form = owner.getSelectedForm();
    if (form == null) return;
    // An unchanged setting returns early, so choosing the same value again fires no
    // content-changed notification.
    if (Strings.equal(form.getAccess(), f)) return;

    form.setAccess(f);

    owner.contentChanged();
  }

  @Override
  public boolean isEditable() {
    // A read-only owner locks the editor even when a form is selected.
    if (!owner.isEditable()) return false;
    return owner.packageData != null && owner.getSelectedForm() != null;
  }

  @Override
  protected Object buildState() {
    // the state follows the selected form
    return owner.getSelectedForm();
  }
}
