/*
 * Label adapter that PackageEditModel exposes for the loaded package. The label and the form group
 * are both derived from currentPackage. Changing the form group writes it to the package and fires
 * a change on the owner. Editing is allowed only while the owner is finished and a package is
 * loaded.
 */
package com.misalia.app.uimodel.design;

import com.misalia.basis.label.Label;
import com.misalia.basis.model.data.LabelAdapterBase;
import com.misalia.basis.kernel.domain.LocalizedText;

import java.util.Locale;

final class ProcessDefinitionAdapter extends LabelAdapterBase {
    final PackageEditModel owner;

    ProcessDefinitionAdapter( PackageEditModel owner ) {
        this.owner = owner;
    }

    @Override
    public Label label() {
        // The label is built anew from the current package on each call, so after a reload it
        // follows the new package.
        return Label.of( owner.currentPackage );
    }

    public void setLabel( Label val ) {
    }

    public boolean isReadOnly() {
        return false;
    }

    public LocalizedText getFormGroup() {
        return LocalizedText.of( owner.currentPackage );
    }

    public void setFormGroup( LocalizedText text ) {
        // The change event is fired after the package is updated, so listeners read the new group.
        owner.currentPackage.setFormGroup( text );
        owner.fireChange();
    }

    public boolean isEditable() {
        // This check comes before any write, so the text stays read-only before initialize has
        // run.
        return owner.isFinished() && owner.currentPackage != null;
    }

    public boolean isSortable() {
        return false;
    }

    public Locale[] getLocales() {
        return owner.getLocales();
    }
}
