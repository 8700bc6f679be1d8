package com.misalia.basis.property;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageRegistry;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * Message catalog of the property package.
 */
final class Messages
{
  /** The codes: 001 an unknown value type (the text), 007 a value label without the property's prefix,
   *  008 a member's value that its property does not accept (the property, the value). */
  static final MessageRegistry BUNDLE = Catalogs.forClass( Messages.class, null );

  static final Message[] NO_MESSAGES = new Message[ 0 ];
}
