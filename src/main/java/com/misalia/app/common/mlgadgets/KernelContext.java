package com.misalia.app.common.mlgadgets;

/**
 * The host that a program's editor pages are built in: the window's title gadget
 * ({@link PanelHost}).
 */
public interface KernelContext {
}
