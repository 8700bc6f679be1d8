/*
 * Selector cell editor for the dimension table. Besides the base editor's value source, option
 * source, dialog title key and null-value flag, it keeps the DesignSettingsPanel that created it.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.OptionSource;
import com.misalia.app.uimodel.spec.ValueSource;
import com.misalia.app.common.mlgadgets.SelectorCellEditor;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.LocalizedTexts;
import com.misalia.framework.ui.edit.EditContext;

import javax.swing.JFrame;

class SelectorEditor extends SelectorCellEditor {

    final DesignSettingsPanel settingsPanel;

    SelectorEditor(
            DesignSettingsPanel owner,
            JFrame parent,
            EditContext menuHost,
            ValueSource ds,
            OptionSource ofs,
            AppContext appContext,
            LocalizedTexts captions,
            String selectResourceTitleKey,
            boolean allowNullValue) {
        super(parent, menuHost, ds, ofs, appContext, captions, selectResourceTitleKey, allowNullValue);
        this.settingsPanel = owner;
    }

    /**
     * Whatever row the base class reports, the index is applied to the dimension assignments'
     * selection in the owner's settings.
     */
    @Override
    public void selectRow(int index) {
        settingsPanel.settings.getDimensionAssignments().setSelectedIndex(index);
    }
}
