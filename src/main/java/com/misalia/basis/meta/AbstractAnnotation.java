package com.misalia.basis.meta;

import com.misalia.basis.message.Message;

/**
 * Base of the rules that check one class of objects; a subclass gives the check.
 */
public abstract class AbstractAnnotation implements Annotation {

    @Override
    public abstract Message[] validate(Object target, Object context);

    /**
     * This rule runs only after the required rule found no error. The required rule stands in the
     * same rule set and reports its own errors, so while it fails this rule reports nothing.
     */
    public Annotation requires(final Annotation required) {
        final Annotation self = this;
        return new Annotation() {
            @Override
            public Message[] validate(Object target, Object context) {
                Message[] first = required.validate(target, context);
                if (first != null && first.length > 0) {
                    return new Message[0];
                }
                return self.validate(target, context);
            }
        };
    }

    /** The same as {@link #requires}. */
    public Annotation chainedTo(Annotation required) {
        return requires(required);
    }
}
