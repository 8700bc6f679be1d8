/*
 * Adapts a PackageFormModel to a named holder. The package's label is read as the package name,
 * and the package's name serves as the submission route. Editing the route writes straight into
 * packageData and then calls the owner's contentChanged.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.core.model.types.AbstractNamedHolder;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

import java.util.Locale;

final class PackageHolderAdapter extends AbstractNamedHolder {

  final PackageFormModel owner;

  PackageHolderAdapter(final PackageFormModel owner) {
    this.owner = owner;
  }

  @Override
  public Label getPackageName() {
    return owner.packageData == null ? null : owner.packageData.label();
  }

  public void setPackageName(final Label packageName) {
  }

  public boolean isReadOnly() {
    return false;
  }

  public LocalizedString getSubmissionRoute() {
    return owner.packageData == null ? null : owner.packageData.getName();
  }

  public void setSubmissionRoute(final LocalizedString routeName) {
    // Requires a loaded package. The edit goes through contentChanged, so the model is marked
    // dirty and its views are notified.
    owner.packageData.setName(routeName);
    owner.contentChanged();
  }

  public boolean isActive() {
    // Active only while the model is editable and a package is loaded.
    return owner.isEditable() && owner.packageData != null;
  }

  public boolean isExclusive() {
    return false;
  }

  public Locale[] getLocales() {
    return owner.getLocales();
  }
}
