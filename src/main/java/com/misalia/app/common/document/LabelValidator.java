/*
 * Visitor that validates a spec tree into one shared message list. Each loop adds its items
 * against the given dimensions, each column/row collects its own issues, and column/row labels are
 * tracked so that a repeated label raises message 043. seenLabels is never cleared, so reusing an
 * instance carries labels over into the next walk.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.basis.util.lang.VisitDecision;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class LabelValidator extends AbstractTypeVisitor {

    final Axis root;
    private final ExpressionContext textContext;
    private final EvalEnvironment criteriaResolver;
    private final LedgerRegistry spec;
    private final Set<com.misalia.basis.label.Label> dimensions;
    private final List<com.misalia.basis.message.Message> messages;
    private final Set<com.misalia.basis.label.Label> seenLabels = new HashSet<>();

    LabelValidator(Axis root,
            ExpressionContext textContext,
            EvalEnvironment criteriaResolver, LedgerRegistry spec,
            Set dimensions, List messages) {
        this.root = root;
        this.textContext = textContext;
        this.criteriaResolver = criteriaResolver;
        this.spec = spec;
        this.dimensions = dimensions;
        this.messages = messages;
    }

    @Override
    VisitDecision visitLoop(LoopSpec node) {
        node.appendItems(textContext, criteriaResolver, spec,
                dimensions, messages);
        return VisitDecision.CONTINUE;
    }

    @Override
    VisitDecision visitColumnRow(EditableColumnRowSpec region) {
        // Issues are collected before the label check, so regions without a label are still
        // validated.
        region.collectIssues(textContext, criteriaResolver, spec,
                messages);
        // Null or empty labels are not tracked, so any number of unlabelled regions never raise
        // 043.
        if (region.label() == null || region.label().isEmpty()) {
            return VisitDecision.CONTINUE;
        }

        // A label used by more than one column or row is reported once per repetition.
        if (seenLabels.contains(region.label())) {
            // Example: labels A, B, A, A in visit order give two 043 messages, both for A.
            com.misalia.basis.message.Message result = DocumentConstants.logger.createMessage("043",
                    new Object[]{region.label()});
            messages.add(result);
        } else {
            seenLabels.add(region.label());
        }
        return VisitDecision.CONTINUE;
    }

}
