package com.misalia.basis.util.event;

import java.util.EventListener;
import java.util.Set;

/**
 * The listeners registered with an object.
 */
public interface ListenerSet<T extends EventListener> extends Set<T> {
}
