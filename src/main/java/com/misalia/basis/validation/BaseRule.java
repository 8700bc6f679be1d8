/*
 * Keeps the rules this rule depends on, in the order they were added, and serves them through the
 * dependency methods; subclasses supply validate. Once markImmutable has been called,
 * addDependency refuses any further change.
 */
package com.misalia.basis.validation;

import java.util.LinkedList;
import java.util.List;

import com.misalia.basis.util.graph.Dependable;

/**
 * <p> Base validation rule holding the rules it depends on. </p>
 *
 *
 * @threadsafety Conditionally safe
 */
public abstract class BaseRule implements ValidationRule {

    private List rules;
    private boolean immutable;

    /**
     * <p> Constructs a validation rule without dependencies </p>
     */
    public BaseRule() {
        this.rules = new LinkedList();
        immutable = false;
    }

    /**
     * Appends the rule and returns this so calls can be chained; duplicates are kept. After
     * markImmutable it throws IllegalStateException and leaves the list as it was.
     */
    @Override
    public final ValidationRule addDependency(ValidationRule rule) {
        if (immutable) {
            throw new IllegalStateException("This validation rule has been marked as immutable.");
        }
        rules.add(rule);
        return this;
    }

    @Override
    public Dependable getDependency(int index) {
        return (Dependable) rules.get(index);
    }

    @Override
    public int getDependencyCount() {
        return rules.size();
    }

    /**
     * The array is sized to the current count, so toArray fills it instead of allocating another.
     */
    public final Dependable[] toRuleArray() {
        int size = rules.size();
        return (Dependable[]) rules.toArray(new Dependable[size]);
    }

    @Override
    public void markImmutable() {
        immutable = true;
    }
}
