/*
 * Shows a combo item in the editor field without its trailing '[code]' part; null passes through
 * unchanged.
 */
package com.misalia.app.swing.document;

import java.util.regex.Matcher;

import javax.swing.plaf.basic.BasicComboBoxEditor;

final class ComboEditor extends BasicComboBoxEditor {
    ComboEditor() {
        editor = new ComboTextField(this, "", 9);
    }

    @Override
    public void setItem(final Object item) {
        if (item == null) {
            super.setItem(item);
            return;
        }

        // item から [コード] を除去
        final String itemValue = (String) item;
        final Matcher matcher = ComboCellEditor.SUFFIX_PATTERN.matcher(itemValue);
        final String selectedValue = (matcher.find() ? itemValue.substring(0, matcher.start()) : itemValue);

        super.setItem(selectedValue);
    }
}
