package com.misalia.basis.messages;

import com.misalia.framework.ui.caption.CaptionBundle;

import java.util.Locale;

/**
 * The context that a session delegates messages to.
 */
public interface MessageContext {

    /** The locale that the session's messages are shown in. */
    Locale getLocale();

    /** The captions of the bundle class, read in that locale. */
    CaptionBundle getBundle(Class<?> bundleClass);
}
