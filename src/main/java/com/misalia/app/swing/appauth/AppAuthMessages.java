/*
 * Holds this package's error message catalog and the code of the error shown when the license
 * lacks design access.
 */
package com.misalia.app.swing.appauth;

import com.misalia.basis.message.MessageSource;
import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.kernel.domain.MessageBundle;

/**
 * This class defines a set of message constants.
 */
final class AppAuthMessages {
  private static final Class selfClass = AppAuthMessages.class;

  static final MessageSource errors =
      MessageCatalogs.create(selfClass, MessageBundle.DEFAULT);


  static final String errorCode = "001";
}
