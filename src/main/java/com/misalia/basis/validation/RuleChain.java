package com.misalia.basis.validation;

import java.util.List;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.graph.DependableArray;
import com.misalia.basis.util.graph.DependencyNetwork;

/**
 * <p> Evaluates a set of validation rules in dependency order and collects
 * the error messages they return. </p>
 *
 * @threadsafety Conditionally safe
 */
public final class RuleChain {

    private final DependencyNetwork<ValidationRule> ruleChain;

    /**
     * <p> Builds rule network from an array of rule instances. The rules are
     * marked as immutable. </p>
     *
     * @param rules added rules
     */
    public RuleChain(ValidationRule[] rules) {
        super();
        // Rules are marked before the network is built, so no dependency can be added after the
        // cycle check.
        for (ValidationRule r : rules) {
            r.markImmutable();
        }
        ruleChain = new DependencyNetwork<ValidationRule>(new DependableArray<ValidationRule>(rules));
        // A cycle aborts construction with ValidationException; the rules stay immutable anyway.
        if (ruleChain.hasCycle()) {
            throw new ValidationException();
        }
    }

    /**
     * Collects errors while evaluating the rule cycle
     *
     * @param am top component
     * @return errors returned from rule members
     */
    public List<Message> collectMessages(Object am, Object param) {
        // A fresh collector per call keeps the results of separate calls apart.
        RuleCollector ruleCollector = new RuleCollector(am, param);
        ruleChain.execute(ruleCollector);
        // Returns the collector's own list; each call returns a new one.
        return ruleCollector.getResults();
    }

    /**
     * Collects errors while evaluating the rule cycle
     *
     * @param am top component
     * @return errors returned from rule members
     */
    public Message[] collectMessageArray(Object am, Object param) {
        RuleCollector ruleCollector = new RuleCollector(am, param);
        ruleChain.execute(ruleCollector);
        return ruleCollector.toResultArray();
    }
}
