package com.misalia.basis.validation;

import com.misalia.basis.message.Message;
import com.misalia.basis.meta.Annotation;

/**
 * A rule written as code: subclasses check one object in evaluate.
 */
public abstract class RuleEvaluator implements Annotation {

    public abstract Message[] evaluate(Object target, Object argument);

    @Override
    public final Message[] validate(Object target, Object context) {
        return evaluate(target, context);
    }
}
