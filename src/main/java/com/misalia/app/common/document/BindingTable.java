/*
 * Looks up which expression binding applies to a format context and returns that binding's target
 * or source label, or null when no binding applies.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.ExprFormatContext;
import com.misalia.basis.label.Label;

import java.util.List;

final class BindingTable {

    private final List<ExpressionBinding> bindings;

    BindingTable(List<ExpressionBinding> bindings) {
        this.bindings = bindings;
    }

    boolean isBound(ExprFormatContext context) {
        return findBinding(context) != null;
    }

    Label getTo(ExprFormatContext context) {
        ExpressionBinding candidate;
        candidate = findBinding(context);
        if (candidate == null) {
            return null;
        }
        return candidate.toKey;
    }

    Label getFrom(ExprFormatContext context) {
        ExpressionBinding candidate;
        candidate = findBinding(context);
        if (candidate == null) {
            return null;
        }
        return candidate.fromKey;
    }

    /**
     * Returns the first binding in list order that matches, so order decides which one wins. A
     * binding with a null expression matches every context, and any binding after it is never
     * reached. Returns null for an empty list, which getTo and getFrom then pass on as null.
     */
    ExpressionBinding findBinding(ExprFormatContext context) {
        for (ExpressionBinding binding : bindings) {
            if (binding.expression == null
                    || binding.expression.evaluate(context).isNonBlank()) {
                return binding;
            }
        }
        return null;
    }
}
