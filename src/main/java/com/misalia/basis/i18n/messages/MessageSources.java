package com.misalia.basis.i18n.messages;

import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * Captions and messages read from a resource bundle class, in the locale of the running client:
 * the caption bundle of the class (see {@link CaptionBundles}), which follows that locale.
 * A caption marks its mnemonic with '&amp;' ("&amp;Apply", "適用する(&amp;A)"): getCaption gives the
 * text without the mark, getMnemonic the key code of the marked letter.
 */
public final class MessageSources {

    private MessageSources() {
    }

    public static MessageSource forClass(Class<?> bundleClass) {
        return CaptionBundles.forClass(bundleClass);
    }

    public static MessageSource get(Class<?> bundleClass) {
        return forClass(bundleClass);
    }

    public static MessageSource forBundle(Class<?> bundleClass) {
        return forClass(bundleClass);
    }
}
