/*
 * Selector cell editor built from a value source alone, used for the Position column of the design
 * settings dimension table.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.uimodel.spec.ValueSource;
import com.misalia.app.common.mlgadgets.SelectorCellEditor;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.edit.EditContext;

import javax.swing.JFrame;

class SimpleSelectorEditor extends SelectorCellEditor {

    final DesignSettingsPanel settingsPanel;

    SimpleSelectorEditor(
            DesignSettingsPanel owner,
            JFrame parent,
            EditContext menuHost,
            ValueSource ds,
            AppContext appContext) {
        super(parent, menuHost, ds, appContext);
        this.settingsPanel = owner;
    }

    /**
     * Same as SelectorEditor: the row index goes to the dimension assignments' selection.
     */
    @Override
    public void selectRow(int index) {
        settingsPanel.settings.getDimensionAssignments().setSelectedIndex(index);
    }
}
