package com.misalia.basis.validation;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.graph.Dependable;

/**
 * <p> A validation rule: a node of a rule network that checks a target and returns its error
 * messages instead of throwing. </p>
 */
public interface ValidationRule extends Dependable {

    /**
     * <p> Makes this rule depend on the given rule, which is then evaluated first. </p>
     *
     * @return this rule
     */
    ValidationRule addDependency(ValidationRule rule);

    /**
     * <p> Fixes the dependencies of this rule. </p>
     */
    void markImmutable();

    /**
     * @param target object to check
     * @param params values of the validation run, such as a ValueChecker
     * @return error messages; null or empty when the target passes
     */
    Message[] validate(Object target, Object params);
}
