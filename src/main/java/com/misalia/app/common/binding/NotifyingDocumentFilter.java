/*
 * Applies each insert, removal or replacement first, then runs a callback. FormPanel installs one
 * instance, wrapping a RefreshRunnable, on all editors of a rebuild.
 */
package com.misalia.app.common.binding;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.StyleConstants;

// Runs a callback after each document change, skipping uncommitted composed (input method) text.
public final class NotifyingDocumentFilter extends DocumentFilter {
    private final Runnable onChange;

    public NotifyingDocumentFilter(Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
        // The edit is applied before the callback, so listeners read the new text. If the bypass
        // throws, the callback is skipped.
        super.insertString(fb, offset, string, attr);
        if (null != attr && attr.isDefined(StyleConstants.ComposedTextAttribute)) {
            return;
        }

        onChange.run();
    }

    @Override
    public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
        // Removals always notify, with no composed-text check.
        super.remove(fb, offset, length);
        onChange.run();
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        super.replace(fb, offset, length, text, attrs);
        if (null != attrs && attrs.isDefined(StyleConstants.ComposedTextAttribute)) {
            return;
        }

        onChange.run();
    }
}
