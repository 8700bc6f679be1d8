package com.misalia.app.uimodel.options;

import java.util.Locale;

/**
 * The texts of this package's messages ({@link ErrorMessages}' bundle) by code, as the contract
 * import action reads them: ContractImportAction formats "003" with the system's name when a grant
 * is imported while a moratorium code is entered.
 */
final class DialogFactory {

  static final DialogFactory MESSAGES = new DialogFactory();

  private DialogFactory() {
  }

  /** The text of the code's message with its arguments filled in. */
  String format(String code, Object[] args) {
    return ErrorMessages.LOGGER.format(code, args).getText(Locale.getDefault());
  }
}
