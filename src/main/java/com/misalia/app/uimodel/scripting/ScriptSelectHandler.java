/*
 * Handles a choice in the script selection and is enabled only while the selection model is
 * editable. onSelected sends a SelectScriptRequest for the current design, the chosen label and
 * the dialog factory. It then replaces the model's script list with the returned listing, notifies
 * listeners, and finally tells the ViewManager which script is now selected.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.common.model.SelectionHandler;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.basis.ui.property.DialogFactory;
import com.misalia.basis.ui.property.PropertyLabel;
import com.misalia.scripting.request.SelectScriptRequest;

class ScriptSelectHandler extends SelectionHandler {
    final ScriptSelectionModel owner;

    ScriptSelectHandler(ScriptSelectionModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.isEditable();
    }

    protected void onSelected(PropertyLabel selectedValue, DialogFactory value) {
        // The selection model's source is its subject, taken here as the Design the request works
        // on.
        Design script = (Design) owner.getSource();

        SelectScriptRequest sse = owner.getTaskFactory()
                .execute(new SelectScriptRequest(script, selectedValue, value));

        // The list is replaced before fireChanged so listeners read the new definitions; the view
        // selection is published last.
        owner.scripts = sse.getListing().getDefinitions();
        owner.fireChanged();

        owner.scriptContext.select(ViewSelection.DESIGN_SCRIPT_SELECTED, sse.getSelectedScript());
    }
}
