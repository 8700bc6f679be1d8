package com.misalia.basis.service;

import com.google.inject.Injector;

import javax.inject.Inject;

import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.validation.ValidatorChain;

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
     * The service of the class, as {@link #get} gives it.
     */
    public static <T> T lookup(final Class<T> serviceClass) {
        return get(serviceClass);
    }

    /**
     * Adds a change rule to the chain of the given subject type.
     */
    public static void register(final Class<?> type, final ChangeRule<?> rule) {
        ValidatorChain.of(type).add(rule);
    }

    /**
     * @return the change rules registered for the type
     */
    public static <T> ValidatorChain<T> validators(final Class<T> type) {
        return ValidatorChain.of(type);
    }
}
