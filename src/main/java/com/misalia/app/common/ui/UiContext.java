package com.misalia.app.common.ui;

import com.misalia.app.common.action.ParentContext;

/**
 * The context that a child model follows inside its parent: the object (an application) that the
 * parent shows now.
 */
public interface UiContext extends ParentContext {
}
