package com.misalia.basis.i18n.bundle;

import com.misalia.basis.message.Describer;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageDefinition;
import com.misalia.basis.message.MessageRegistry;
import com.misalia.basis.messaging.MessageBundle;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * Gives a class the messages of its codes, read from the resources of the given kind that belong
 * to the class ({@link Catalogs}).
 */
public final class MessageBundles {

    private MessageBundles() {
    }

    public static MessageBundle forClass(final Class owner, final Object kind) {
        return new Bundle(Catalogs.forClass(owner, kind));
    }

    /** The messages of a registry, as a bundle. */
    private static final class Bundle implements MessageBundle {

        private final MessageRegistry registry;

        Bundle(final MessageRegistry registry) {
            this.registry = registry;
        }

        @Override
        public MessageDefinition getDefinition(final String messageCode) {
            return registry.getDefinition(messageCode);
        }

        @Override
        public MessageDefinition[] getDefinitions() {
            return registry.getDefinitions();
        }

        @Override
        public Message getMessage(final String messageCode, final Object[] args) {
            return registry.getMessage(messageCode, args);
        }

        @Override
        public Message getPlainMessage(final String messageCode) {
            return registry.getPlainMessage(messageCode);
        }

        @Override
        public void setDescriber(final Describer describer) {
            registry.setDescriber(describer);
        }
    }
}
