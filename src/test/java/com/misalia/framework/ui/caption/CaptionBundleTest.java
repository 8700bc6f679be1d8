/*
 * Binds a button and a label to captions from a LocaleContext, then switches the context's locale.
 * The test expects both components to change without being bound again: text and mnemonic come
 * from the English file first, then from the _ja file.
 */
package com.misalia.framework.ui.caption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.basis.i18n.locale.LocaleContext;

import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The captions of this test stand in CaptionBundleTest.properties and CaptionBundleTest_ja.properties
 * beside it.
 */
class CaptionBundleTest {

    @Test
    void boundCaptionsFollowTheLocaleOfTheirContext() {
        LocaleContext context = new LocaleContext(Locale.ENGLISH);
        CaptionBundle captions = context.getBundle(CaptionBundleTest.class);
        JButton button = new JButton();
        CaptionBinder.bind(captions, button, "button.open");
        JTextField field = new JTextField();
        // The created label is tied to the field through labelFor.
        JLabel label = CaptionBinder.createLabel(field, captions, "title.name");

        assertEquals("Open", button.getText());
        assertEquals('O', button.getMnemonic());
        assertEquals("Name", label.getText());
        assertSame(field, label.getLabelFor());

        // No rebinding follows; the components must update from the context alone.
        context.setLocale(Locale.JAPANESE);

        // The mnemonic moves from 'O' to 'H', so it is taken from the caption and not from the
        // first letter of the text.
        assertEquals("開く", button.getText());
        assertEquals('H', button.getMnemonic());
        assertEquals("名前", label.getText());
    }
}
