package com.misalia.basis.message;

/**
 * Every code yields a new UnresolvedMessage for this bundle, and getDefinitions lists none.
 * Its arguments are described as ObjectDescriber shows objects (a labeled item by its label)
 * until setDescriber changes that.
 */
public final class BundleMessageRegistry implements MessageRegistry {

    private Describer describer = com.misalia.basis.label.ObjectDescriber.INSTANCE;
    private final String bundleName;

    public BundleMessageRegistry(String bundleName) {
        this.bundleName = bundleName;
    }

    @Override
    public MessageDefinition getDefinition(String messageCode) {
        return new UnresolvedMessage(bundleName, messageCode);
    }

    @Override
    public MessageDefinition[] getDefinitions() {
        return new MessageDefinition[0];
    }

    @Override
    public Message getMessage(String messageCode, Object[] args) {
        // Uses the describer in place at call time, so setDescriber only affects messages built
        // later.
        return getDefinition(messageCode).build(describer, args);
    }

    @Override
    public Message getPlainMessage(String messageCode) {
        return getMessage(messageCode, null);
    }

    @Override
    public void setDescriber(Describer describer) {
        this.describer = describer;
    }
}
