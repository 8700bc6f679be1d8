/*
 * Asks the user for an edition key in a JOptionPane input dialog that starts out filled with the
 * current key's text, and turns the reply into a new EditionKey. As a Transformer, it can be used
 * wherever one edition key is mapped to another.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.core.toolkit.lang.Transformer;

import java.awt.Component;

import javax.swing.JOptionPane;

final class EditionKeyPrompt implements Transformer<EditionKey, EditionKey> {

    private final Component parent;
    private final CaptionBundle captions;
    private final String titleKey;
    private final CaptionBundle keyCaptions;

    EditionKeyPrompt(Component parent, CaptionBundle captions, String titleKey) {
        this.parent = parent;
        this.captions = captions;
        this.titleKey = titleKey;

        // Prepare key input and message captions
        this.keyCaptions = new CaptionBundle(Captions.class, captions.getLoader());
    }

    public EditionKey promptForKey(EditionKey editionKey) {
        String initialKey = TextUtil.toText(editionKey);
        // On cancel showInputDialog returns null, and that null is passed straight to
        // EditionKey.of.
        String result = (String) JOptionPane.showInputDialog(parent,
                keyCaptions.getString(Captions.TITLE_ENTER_EDITION_KEY), captions.getString(titleKey),
                JOptionPane.QUESTION_MESSAGE, null, null, initialKey);
        return EditionKey.of(result);
    }

    @Override
    public Object apply(Object t) {
        return promptForKey((EditionKey) t);
    }

}
