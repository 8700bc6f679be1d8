package com.misalia.basis.text.bundle;

import com.misalia.basis.message.Messages;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * Gives a class the messages of its codes, found by Catalogs from the owner class and the kind of
 * its resources.
 */
public final class MessageBundles {

    private MessageBundles() {
    }

    public static Messages create(final Class owner, final R kind) {
        return new Messages(Catalogs.create(owner, kind));
    }
}
