package com.misalia.app.common.binding;

import com.misalia.app.common.list.PanelHandler;

import javax.swing.JPanel;

/**
 * A section of the design view's settings area that is shown only while it applies
 * ({@link #isActive()}): a {@link PanelHandler} whose panel the subclass builds in
 * {@link #buildPanel()}; {@link #isChanged()} tells whether the section holds changes.
 */
public abstract class OptionalSection extends PanelHandler {

    @Override
    protected JPanel createPanel() {
        return buildPanel();
    }

    /** The section's panel. */
    protected JPanel buildPanel() {
        return null;
    }

    /** True rebuilds the section's panel on every refresh. */
    @Override
    protected boolean isSticky() {
        return isChanged();
    }

    /** Whether what the section shows has changed since its panel was built. */
    protected boolean isChanged() {
        return false;
    }
}
