package com.misalia.basis.messages;

/**
 * A message catalog that a package logs its codes through.
 */
public interface MessageLogger extends MessageCatalog {
}
