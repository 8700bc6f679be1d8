package com.misalia.core.runtime.context;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The captions and messages of a screen's package, in the client's language, read by key.
 */
public interface MessageBundle extends MessageSource {
}
