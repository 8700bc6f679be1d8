package com.misalia.scripting.language.binding;

import com.misalia.basis.error.CompositeException;
import com.misalia.basis.message.Message;

import java.util.List;

/**
 * A scripting error built from one or more causes.
 */
public final class ScriptingException extends CompositeException {

    /**
     * Package-private, so only code in the binding package creates these exceptions.
     */
    ScriptingException(List<Message> causes) {
        super(causes);
    }

    /**
     * Wraps a single cause together with the throwable that triggered it.
     */
    ScriptingException(Message cause, Throwable t) {
        super(cause, t);
    }
}
