package com.misalia.app.extension.module;

import com.google.inject.AbstractModule;

/**
 * The bindings of the server's extensions; the server has none of its own.
 */
public class ExtensionModule extends AbstractModule {

    @Override
    protected void configure() {
    }
}
