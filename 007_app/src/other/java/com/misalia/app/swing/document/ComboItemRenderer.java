/*
 * Renders combo box entries through the superclass built with the translator, then paints
 * unselected entries with the form's editable-field color from the UIManager.
 */
package com.misalia.app.swing.document;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.UIManager;

import com.misalia.app.common.ui.swing.LocaleComboRenderer;
import com.misalia.basis.util.i18n.Translator;

class ComboItemRenderer extends LocaleComboRenderer {

    final ComboCellEditor editor;

    ComboItemRenderer(ComboCellEditor editor, Translator trans) {
        super(trans);
        this.editor = editor;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component view = super.getListCellRendererComponent(list,
                value, index, isSelected, cellHasFocus);
        // Selected entries keep the highlight the superclass gave them.
        if (!isSelected) {
            view.setBackground(UIManager.getColor("Fp.Form.editable"));
        }
        return view;
    }
}
