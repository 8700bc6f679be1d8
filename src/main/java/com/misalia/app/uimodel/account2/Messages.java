package com.misalia.app.uimodel.account2;

import com.misalia.basis.util.logging.Logger;

/**
 * The messages of the licence dialog's model, by code: FileLoadCommand formats "003" with the
 * system's name when a grant is loaded while a moratorium code is entered.
 */
final class Messages {

    static final Logger logger = new Logger(Messages.class);

    private Messages() {
    }
}
