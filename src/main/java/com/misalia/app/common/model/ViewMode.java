package com.misalia.app.common.model;

/**
 * How a model's pattern views may be used: the access context that their editing follows. Every
 * {@link com.misalia.app.common.ui.ModelContext} is one; {@link #READ_ONLY} never allows editing.
 */
public interface ViewMode extends com.misalia.app.common.binding.AccessContext {

    /** The mode of views that may only be looked at. */
    ViewMode READ_ONLY = com.misalia.app.common.ui.ModelContext.NONE;
}
