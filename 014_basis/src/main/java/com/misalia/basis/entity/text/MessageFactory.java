package com.misalia.basis.entity.text;

import com.misalia.basis.messages.MessageCatalog;

/**
 * The message catalog of a package, under the name its older callers use.
 */
public interface MessageFactory extends MessageCatalog {
}
