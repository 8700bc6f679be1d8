package com.misalia.basis.validation;

import java.util.ArrayList;
import java.util.List;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.collections.ArrayUtils;
import com.misalia.basis.util.graph.Evaluator;
import com.misalia.basis.util.graph.ExecutionStatus;

/**
 * <p> Used as a processor to iterate a set of validation rules. Validation
 * rules do not throw exceptions when validation fails; their error messages
 * are collected and returned as the result of validation. </p>
 *
 *
 * @threadsafety Conditionally safe
 */
final class RuleCollector implements Evaluator<ValidationRule> {

    private Object target;
    private Object param;
    /**
     * Accumulates across every evaluate call, in evaluation order; one collector serves one
     * validation run.
     */
    private List<Message> results = new ArrayList<Message>();

    RuleCollector(Object target, Object param) {
        this.target = target;
        this.param = param;
    }

    /**
     * <p> If current rule returns non empty array of messages, these messages
     * are added into internal error collector, whose elements can be retrieved
     * by <code>getResults()</code> method. </p>
     *
     * @param r rule to evaluate
     */
    @Override
    public ExecutionStatus evaluate(ValidationRule r) {
        // A null result and an empty array both mean the rule passed.
        Message[] messages = r.validate(target, param);
        if (null == messages) {
            return ExecutionStatus.SUCCESSFUL;
        }
        if (messages.length == 0) {
            return ExecutionStatus.SUCCESSFUL;
        }
        // Only a failing rule adds messages, so results holds nothing from passing rules.
        ArrayUtils.addAllTo(messages, results);
        return ExecutionStatus.FAILED;
    }

    /** 
     * <p> Returns errors discovered so far as a message array. </p>
     * 
     * @return errors discovered so far as a message array
     */
    Message[] toResultArray() {
        return results.toArray(new Message[results.size()]);
    }

    /**
     * <p> Exposes the internal list of errors discovered so far. </p>
     */
    List<Message> getResults() {
        // Live list, not a copy; changes made by the caller show up in later toResultArray calls.
        return results;
    }
}
