/*
 * Holds the message bundle for this package and the message code that LineCommitterImpl formats
 * when a ledger link cannot be prepared.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.basis.message.Messages;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.text.bundle.MessageBundles;

final class LedgerConstants {

    private static final Class<?> clazz = LedgerConstants.class;

    static final Messages messages = MessageBundles.create(clazz, R.DEFAULT);

    static final String code = "001";

}
