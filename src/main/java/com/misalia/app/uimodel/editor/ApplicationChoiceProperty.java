/*
 * A list property over the selector's application choices. It is visible exactly while the
 * selector's visible flag is set.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ListProperty;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.core.keys.KeyedRow;

class ApplicationChoiceProperty extends ListProperty<KeyedRow> {
    final ApplicationSelector owner;

    ApplicationChoiceProperty(ApplicationSelector owner,
            SettingsModel context,
            com.misalia.app.common.model.SelectableList input) {
        super(context, input);
        this.owner = owner;
    }

    public boolean isVisible() {
        return owner.visibleFlag.isSet();
    }
}
