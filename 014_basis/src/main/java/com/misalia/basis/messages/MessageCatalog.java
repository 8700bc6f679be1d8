package com.misalia.basis.messages;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.message.MessageSource;

/**
 * The messages of one package, looked up by code.
 */
public interface MessageCatalog extends MessageSource {

    /** The bundle that catalogs read their codes from unless told otherwise. */
    MessageBundle DEFAULT = MessageBundle.DEFAULT;
}
