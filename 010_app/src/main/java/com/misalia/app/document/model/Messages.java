package com.misalia.app.document.model;

import com.misalia.basis.entity.core.MessageBundles;
import com.misalia.basis.entity.text.MessageFactory;
import com.misalia.basis.i18n.MessageSource;

class Messages
{
  private static final Class messageClass;
  static final MessageSource messages;
  /**
   * Message key used by Edition.parse, formatted with the rejected string as its only argument.
   */
  static final String key = "003";

  static
  {
    messageClass = Messages.class;
    messages = MessageFactory.create(messageClass, MessageBundles.DEFAULT);
  }
}
