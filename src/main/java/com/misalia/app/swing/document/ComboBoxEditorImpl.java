package com.misalia.app.swing.document;

import java.util.regex.Matcher;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The lookup combo's editor: shows an item without its trailing " [code]", so "Paris [75]" is
 * edited as "Paris".
 */
final class ComboBoxEditorImpl extends BasicComboBoxEditor {

    @Override
    public void setItem(final Object item) {
        if (!(item instanceof String)) {
            super.setItem(item);
            return;
        }
        final String text = (String) item;
        final Matcher matcher = LookupCellEditor.bracketSuffixPattern.matcher(text);
        super.setItem(matcher.find() ? text.substring(0, matcher.start()) : text);
    }
}
