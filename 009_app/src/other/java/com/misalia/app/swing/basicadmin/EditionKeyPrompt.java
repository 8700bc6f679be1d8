/*
 * Shows a modal input dialog that lets the user edit an edition key as text, then parses the
 * answer back into a key. apply only delegates to promptKey, so the prompt can go anywhere an
 * OperationFactory from key to key is expected. The dialog title comes from the given bundle and
 * caption name. The prompt text comes from a second bundle built over Captions in the same
 * context.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.core.text.captions.CaptionBundle;
import com.misalia.core.util.function.EditionKeyFormat;
import com.misalia.core.util.function.OperationFactory;
import com.misalia.app.common.model.EditionKey;

import java.awt.Component;

import javax.swing.JOptionPane;

final class EditionKeyPrompt implements OperationFactory<EditionKey, EditionKey> {
    private final Component parent;
    private final CaptionBundle bundle;
    private final CaptionBundle captions;
    private final String titleCaption;

    EditionKeyPrompt(Component parent, CaptionBundle bundle, String titleCaption) {
        this.parent = parent;
        this.bundle = bundle;
        this.titleCaption = titleCaption;
        // The prompt text is looked up here and the title in the caller's bundle, so the two
        // captions can come from different bundles.
        captions = new CaptionBundle(Captions.class, bundle.getContext());
    }

    public EditionKey promptKey(EditionKey current) {
        String value = EditionKeyFormat.format(current);
        // The field is pre-filled with the formatted current key; showInputDialog returns null
        // when the user cancels, and that result goes straight to EditionKey.parse.
        value = (String) JOptionPane.showInputDialog(parent, captions.getText("title.enter.edition.key"), bundle.getText(titleCaption),
                JOptionPane.QUESTION_MESSAGE, null, null, value);
        return EditionKey.parse(value);
    }

    @Override
    public EditionKey apply(EditionKey editionKey) {
        return promptKey(editionKey);
    }
}
