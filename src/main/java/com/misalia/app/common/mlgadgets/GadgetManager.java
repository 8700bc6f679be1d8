package com.misalia.app.common.mlgadgets;

/**
 * The window that a program's framed pages are shown in (the {@link PanelHost} is one): what the
 * pages load their captions and gadgets from.
 */
public interface GadgetManager extends KernelContext {
}
