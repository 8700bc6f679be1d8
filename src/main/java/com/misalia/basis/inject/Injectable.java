package com.misalia.basis.inject;

/**
 * Marks a command whose {@code @Inject} members are filled by the injector before it runs.
 */
public interface Injectable {
}
