package com.misalia.basis.service;

import com.google.inject.Injector;

import javax.inject.Inject;

/**
 * Finds the program's services for code that is not itself injected.
 */
public final class ServiceLocator {

    /**
     * Filled through requestStaticInjection by the module that uses the locator.
     */
    @Inject
    static Injector injector;

    private ServiceLocator() {
    }

    public static <T> T get(final Class<T> serviceClass) {
        return injector.getInstance(serviceClass);
    }

    /**
     * Same as get; callers name it either way.
     */
    public static <T> T lookup(final Class<T> serviceClass) {
        return get(serviceClass);
    }
}
