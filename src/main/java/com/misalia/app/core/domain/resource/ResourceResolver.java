package com.misalia.app.core.domain.resource;

import com.misalia.app.platform.core.form.Evaluator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

/**
 * Finds the forms of an application, under the application's resource key.
 */
@Singleton
public class ResourceResolver {

    private final Map<Object, Evaluator> resources = new ConcurrentHashMap<>();

    /**
     * @return the forms under the key, or null when none are registered
     */
    public Evaluator resolve(final Object resourceKey) {
        return resources.get(resourceKey);
    }

    public void register(final Object resourceKey, final Evaluator forms) {
        resources.put(resourceKey, forms);
    }
}
