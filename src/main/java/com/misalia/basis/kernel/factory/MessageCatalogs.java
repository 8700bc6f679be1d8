/*
 * Builds a package's message catalog: create asks Catalogs for the source of the owner's package
 * in the given bundle and wraps it in a BundleCatalog, which hands each MessageLogger call
 * (message lookup, plain lookup, describer setting) straight to that one source.
 */
package com.misalia.basis.kernel.factory;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.message.Describer;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.messages.MessageLogger;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * Creates the message catalog of a package.
 */
public final class MessageCatalogs {

    /**
     * Private, so the class is used only through its static create method.
     */
    private MessageCatalogs() {
    }

    /**
     * @return the catalog of the owner's package in the given bundle.
     */
    public static MessageLogger create(Class owner, MessageBundle bundle) {
        return new BundleCatalog(Catalogs.create(owner, bundle));
    }

    private static final class BundleCatalog implements MessageLogger {

        /**
         * The one source that every call is forwarded to, fixed at construction.
         */
        private final MessageSource source;

        BundleCatalog(MessageSource source) {
            this.source = source;
        }

        @Override
        public Message getMessage(String messageCode, Object[] args) {
            return source.getMessage(messageCode, args);
        }

        @Override
        public Message getPlainMessage(String messageCode) {
            return source.getPlainMessage(messageCode);
        }

        @Override
        public void setDescriber(Describer describer) {
            source.setDescriber(describer);
        }
    }
}
