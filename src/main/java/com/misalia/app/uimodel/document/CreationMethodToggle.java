/*
 * Radio binding for one creation method. It reads as selected when the document's creationMethod
 * equals its own. Selecting it switches the document to that method, drops any chosen file, resets
 * the template selection and calls update so bound views refresh.
 */
package com.misalia.app.uimodel.document;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.common.binding.RadioBase;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.model.core.project.ProjectTemplate;

class CreationMethodToggle extends RadioBase {

    private final CreationMethod method;
    final DocumentModel document;

    protected CreationMethodToggle(
            DocumentModel model,
            SettingsModel listener,
            CreationMethod method) {
        super(listener);
        this.document = model;
        this.method = method;
    }

    @Override
    public boolean isSelected() {
        return this.document.creationMethod == method;
    }

    public void setSelected(boolean selected) {
        // Deselection is ignored; the method changes only when another toggle is selected.
        if (!selected)
            return;
        // Re-selecting the current method returns early, so the chosen file and template are kept.
        if (document.creationMethod == method)
            return;
        document.creationMethod = method;
        document.file = null;

        // creating from scratch preselects the first template
        if (document.creationMethod == CreationMethod.SCRATCH) {
            List<ProjectTemplate> list =
                    new ArrayList<ProjectTemplate>();
            if (document.sources != null && document.sources.size() > 0) {
                list.add(document.sources.get(0));
            }
            document.items.setSelection(list);
        } else {
            // File-based methods start with no template selected.
            document.items.setSelection((List) null);
        }
        document.update();
    }
}
