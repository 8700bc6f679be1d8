package com.misalia.app.domain.core.ledger.servers;

import com.misalia.basis.kernel.data.MessageCategory;
import com.misalia.basis.text.bundle.MessageBundles;
import com.misalia.basis.text.MessageBundle;

/**
 * Message bundle and code used to report a failed link preparation.
 */
final class LedgerConstants {

    private static final Class<?> clazz = LedgerConstants.class;

    static final MessageBundle messages = MessageBundles.create(clazz, MessageCategory.DEFAULT);

    /**
     * Key into messages, formatted with the failing ledger tag.
     */
    static final String code = "001";

}
