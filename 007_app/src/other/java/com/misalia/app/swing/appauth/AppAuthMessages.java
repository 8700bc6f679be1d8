package com.misalia.app.swing.appauth;

import com.misalia.basis.errors.MessageSource;
import com.misalia.basis.i18n.kinds.ResourceKind;
import com.misalia.basis.i18n.messages.MessageSources;

/**
 * This class defines a set of message constants.
 */
final class AppAuthMessages {
  private static final Class selfClass = AppAuthMessages.class;

  /**
   * Messages are looked up through this class using the standard resource kind.
   */
  static final MessageSource errors =
      MessageSources.forClass(selfClass, ResourceKind.STANDARD);

  /**
   * AppAuthMenuAction reports this error with the license name as its only argument.
   */
  static final String errorCode = "001";
}
