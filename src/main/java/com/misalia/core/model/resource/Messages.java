package com.misalia.core.model.resource;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The captions and messages of a screen's package, in the client's language.
 */
public interface Messages extends MessageSource {
}
