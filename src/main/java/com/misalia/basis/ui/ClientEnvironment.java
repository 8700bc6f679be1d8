package com.misalia.basis.ui;

/**
 * The environment of the client a document is rendered for.
 */
public interface ClientEnvironment {
}
