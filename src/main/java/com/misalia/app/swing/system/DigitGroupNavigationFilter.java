/*
 * Keeps the caret of the MFA code field on group boundaries, where each digit is followed by two
 * padding characters so groups are three characters wide. Arrow-key moves are shifted past the
 * padding and flagged so that the next caret event is left alone, while any other caret move is
 * snapped forward to the next multiple of three. install must run before any caret event, since
 * caretUpdate uses the stored component.
 */
package com.misalia.app.swing.system;

import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

class DigitGroupNavigationFilter
extends NavigationFilter
implements CaretListener {

    private JTextComponent textComponent;
    private boolean skipNextCaret;
    private boolean adjusting;

    final MfaCodeDocumentFilter owner;

    DigitGroupNavigationFilter(MfaCodeDocumentFilter owner) {
        this.owner = owner;
    }

    public void install(final JTextComponent textComponent) {
        this.textComponent = textComponent;
        textComponent.setNavigationFilter(this);
        textComponent.addCaretListener(this);
    }

    @Override
    public int getNextVisualPositionFrom(final JTextComponent textComponent,
                                         final int caretPosition, Position.Bias bias, int offset,
                                         Position.Bias[] returnBias)
            throws BadLocationException {
        // The parameter named offset carries the direction; EAST starts the base move two
        // characters further right and any other direction two further left, so from dot 3 a right
        // arrow moves from 5 to 6, and from dot 6 a left arrow moves from 4 to 3.
        skipNextCaret = true;
        // skip over the two padding characters of each digit group
        return super.getNextVisualPositionFrom(textComponent,
            caretPosition +
                (offset == SwingConstants.EAST ? 2 : -2), bias,
                offset, returnBias);
    }

    @Override
    public void caretUpdate(final CaretEvent captionEvent) {
        // Set while this listener moves the caret itself, so the caret event fired by its own
        // setCaretPosition is not snapped again.
        if (adjusting) {
            return;
        }

        if (skipNextCaret) {
            skipNextCaret = false;
            return;
        }

        int dot = captionEvent.getDot();
        // Snaps up, never down: dot 4 becomes 4 + (3 - 1) = 6, while dot 0, 3 or 6 is left as is.
        if (dot % 3 != 0) {
            adjusting = true;
            int newDot = dot + (3 - dot % 3);
            try {
            	textComponent.setCaretPosition(newDot);
            } catch (Exception exception) {
            	// ignore a caret position beyond the text
            }
            adjusting = false;
        }

    }

}
