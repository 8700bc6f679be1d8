package com.misalia.basis.validation;

import com.misalia.basis.message.Message;
import com.misalia.basis.meta.AbstractAnnotation;
import com.misalia.basis.meta.Annotation;

/**
 * A rule written as code: subclasses check one object in evaluate.
 */
public abstract class RuleEvaluator extends AbstractAnnotation {

    public abstract Message[] evaluate(Object target, Object argument);

    @Override
    public final Message[] validate(Object target, Object context) {
        return evaluate(target, context);
    }

    /**
     * This rule bound to the descriptor of its class: it runs only when the descriptor's own
     * checks found nothing.
     */
    public Annotation build(Annotation descriptor) {
        return requires(descriptor);
    }
}
