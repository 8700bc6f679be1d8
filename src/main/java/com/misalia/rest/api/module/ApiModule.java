/*
 * A Guice module whose configure() is empty, so installing it adds no bindings.
 */
package com.misalia.rest.api.module;

import com.google.inject.AbstractModule;

public class  ApiModule extends AbstractModule {

    @Override
    protected void configure() {
    }
}
