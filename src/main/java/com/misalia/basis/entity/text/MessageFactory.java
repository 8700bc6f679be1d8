package com.misalia.basis.entity.text;

import com.misalia.basis.messages.MessageCatalog;

/**
 * The message catalog of a package.
 */
public interface MessageFactory extends MessageCatalog {
}
