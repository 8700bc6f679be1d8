/*
 * A message source and catalog that also looks up definitions by code and lists them all.
 */
package com.misalia.basis.message;

public interface MessageRegistry extends MessageSource, com.misalia.basis.messages.MessageCatalog {

    public MessageDefinition getDefinition(String messageCode);

    public MessageDefinition[] getDefinitions();

}
