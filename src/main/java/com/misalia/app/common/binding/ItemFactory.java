package com.misalia.app.common.binding;

/**
 * Makes the item a model shows for its owner or parent: a task, a list's source.
 */
@FunctionalInterface
public interface ItemFactory extends com.misalia.app.common.model.ModelFactory<Object> {
    Object create(Object owner);
}
