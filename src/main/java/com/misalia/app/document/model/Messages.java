/*
 * Builds one static MessageCatalog from this class and MessageBundle.DEFAULT when the class loads.
 * Edition.parse formats key with the rejected edition string when it throws InvalidValueException.
 */
package com.misalia.app.document.model;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

class Messages
{
  private static final Class messageClass;
  static final MessageCatalog messages;
  static final String key = "003";

  static
  {
    messageClass = Messages.class;
    messages = MessageCatalogs.create(messageClass, MessageBundle.DEFAULT);
  }
}
