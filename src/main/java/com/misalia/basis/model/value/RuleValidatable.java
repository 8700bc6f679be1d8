package com.misalia.basis.model.value;

/**
 * Marks an entity whose values the validation rules registered for its class check.
 */
public interface RuleValidatable {
}
