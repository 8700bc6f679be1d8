package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;

/**
 * Whether the user may change what a screen shows now (the design permissions of the pattern,
 * label and dimension screens): a {@link Condition} that the screen's models and toggles follow;
 * every {@link com.misalia.app.common.ui.ModelContext} is one.
 */
public interface AccessContext extends com.misalia.app.common.ui.AccessGate, com.misalia.app.common.model.Flag {
}
