package com.misalia.basis.util.function;

import com.misalia.basis.util.lang.ActionSpec;

/**
 * The context a form's command factory makes a command for (an {@link ActionSpec}).
 */
public interface ActionContext extends ActionSpec {
}
