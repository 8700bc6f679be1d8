package com.misalia.app.common.action;

/**
 * The scope that a child model follows inside its parent: the object the parent shows now.
 */
public interface ParentContext extends com.misalia.app.common.ui.ModelScope<Object> {
}
