/*
 * Pairs an optional condition expression with a source label and a target label; a null expression
 * means the binding matches every context.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.ExpressionSource;
import com.misalia.basis.label.Label;

final class ExpressionBinding {

    final ExpressionSource expression;
    final Label toKey;
    final Label fromKey;

    /**
     * The argument order is expression, then source, then target: the third argument is stored as
     * toKey.
     */
    ExpressionBinding(ExpressionSource expression,
            Label fromKey,
            Label fieldKey) {
        this.expression = expression;
        this.toKey = fieldKey;
        this.fromKey = fromKey;
    }
}
