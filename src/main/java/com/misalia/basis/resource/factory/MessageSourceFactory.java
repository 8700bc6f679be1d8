package com.misalia.basis.resource.factory;

import com.misalia.basis.message.MessageSource;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * Gives a class its message source, found by Catalogs from the owner class and the kind of its
 * resources.
 */
public final class MessageSourceFactory {

    private MessageSourceFactory() {
    }

    public static MessageSource create(final Class owner, final R kind) {
        return Catalogs.create(owner, kind);
    }
}
