package com.misalia.app.common.mlgadgets;

/**
 * The host that the notice pages hand on to their dialogs: the window's title gadget
 * ({@link PanelHost}).
 */
public interface Confirmer {
}
