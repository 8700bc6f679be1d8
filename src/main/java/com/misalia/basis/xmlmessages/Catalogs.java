package com.misalia.basis.xmlmessages;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.MessageRegistry;

/**
 * Finds the message catalog of a class. The catalog is named after the owner class; its texts
 * are held by the resources object and are not part of the sources, so every code of it yields
 * an unresolved message that names the code and lists the arguments.
 */
public final class Catalogs {

    private Catalogs() {
    }

    public static MessageRegistry forClass(Class owner, Object resources) {
        return new BundleMessageRegistry(owner.getName());
    }

    public static MessageRegistry forOwner(Class owner, Object resources) {
        return forClass(owner, resources);
    }

    public static MessageRegistry load(Class owner, Object resources) {
        return forClass(owner, resources);
    }

    public static MessageRegistry create(Class owner, Object resources) {
        return forClass(owner, resources);
    }
}
