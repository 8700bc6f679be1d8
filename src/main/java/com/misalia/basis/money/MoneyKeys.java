/*
 * Supplies the message source Money.validate uses, obtained from Catalogs for this class, along
 * with two message code strings.
 */
package com.misalia.basis.money;

import com.misalia.basis.label.R;
import com.misalia.basis.xmlmessages.Catalogs;
import com.misalia.basis.message.MessageSource;

final class MoneyKeys {

    private static final Class OWNER = MoneyKeys.class;

    static final MessageSource LOGGER = Catalogs.forOwner(OWNER, R.INSTANCE);

    static final String CODE_PREFIX = "001";

    static final String ALT_CODE = "002";

}
