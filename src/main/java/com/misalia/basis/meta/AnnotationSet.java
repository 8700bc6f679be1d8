/*
 * Runs each rule on the same target and context, in the given order, and merges every reported
 * error into one new list.
 */
package com.misalia.basis.meta;

import com.misalia.basis.message.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rules checked together, in their order; the errors of all of them are collected.
 */
public final class AnnotationSet {

    private final Annotation[] annotations;

    public AnnotationSet(Annotation[] annotations) {
        // Copied so that later changes to the caller's array do not change the set.
        this.annotations = annotations.clone();
    }

    public List<Message> validate(Object target, Object context) {
        final List<Message> errors = new ArrayList<>();
        for (Annotation annotation : annotations) {
            final Message[] found = annotation.validate(target, context);
            // A rule may return null for no errors, which adds nothing.
            if (found != null) {
                Collections.addAll(errors, found);
            }
        }
        return errors;
    }

    public List<Message> checkAll(Object target, Object context) {
        return validate(target, context);
    }

    public List<Message> evaluate(Object target, Object context) {
        return validate(target, context);
    }
}
