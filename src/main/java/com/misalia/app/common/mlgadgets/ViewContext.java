package com.misalia.app.common.mlgadgets;

/**
 * The window that the editor panels are built in, as their constructors take it; the window's
 * {@link GadgetContext} is one.
 */
public interface ViewContext {
}
