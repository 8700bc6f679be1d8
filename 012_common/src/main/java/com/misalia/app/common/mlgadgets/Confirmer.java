package com.misalia.app.common.mlgadgets;

/**
 * The host that the notice pages hand on to their dialogs, under the name those pages give it: the
 * window's title gadget ({@link PanelHost}).
 */
public interface Confirmer {
}
