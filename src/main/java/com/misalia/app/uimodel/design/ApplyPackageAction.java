/*
 * Clears the file content of the form row selected in the package editor. The editor is then
 * marked dirty and its views are told.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ActionBase;

class ApplyPackageAction extends ActionBase {
    final PackageEditModel owner;

    ApplyPackageAction( final PackageEditModel owner ) {
        this.owner = owner;
    }

    @Override
    public boolean canExecute() {
        // Runs only when the model is finished, a form row is selected and that row already has an
        // Excel file name. With no name, there is nothing to clear.
        return this.owner.isFinished() && this.owner.getSelectedForm() != null && this.owner.getSelectedForm().getExcelFileName() != null;
    }

    protected void run() {
        // Passing null for both the file name and the content removes what an import stored on
        // this item.
        this.owner.getSelectedForm().setContent(null, null);

        this.owner.setDirty( true );
        this.owner.notifyChanged();
    }
}
