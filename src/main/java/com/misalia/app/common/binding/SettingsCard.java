package com.misalia.app.common.binding;

import com.misalia.app.common.list.PanelHandler;

/**
 * A card of the design view's settings area (cell, style, slot, object settings): a
 * {@link PanelHandler} that the card switcher shows while {@link #isApplicable()} holds for the
 * selection; the subclass builds its panel in {@link #createPanel()}.
 */
public abstract class SettingsCard extends PanelHandler {

    @Override
    protected boolean isActive() {
        return isApplicable();
    }

    /** True rebuilds the card's panel on every refresh. */
    @Override
    protected boolean isSticky() {
        return isStale();
    }

    /** Whether the card's panel no longer shows what the model holds. */
    protected boolean isStale() {
        return false;
    }

    /** Whether this card applies to what is selected now. */
    protected boolean isApplicable() {
        return false;
    }
}
