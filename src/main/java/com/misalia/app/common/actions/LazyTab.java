package com.misalia.app.common.actions;

import javax.swing.JPanel;

/**
 * A tab whose panel is made when it is first shown, and made again when it has gone stale (the
 * model moved to another item); it is shown only while it applies to the model's state.
 */
public abstract class LazyTab {

    private JPanel panel;

    protected LazyTab() {
    }

    /** Makes the tab's panel. */
    protected abstract JPanel createPanel();

    /** Whether the panel made last no longer fits the model; by default never. */
    protected boolean isStale() {
        return false;
    }

    /** Whether the tab applies to the model's state; by default always. */
    protected boolean isApplicable() {
        return true;
    }

    /** The tab's panel, made when there is none yet or the one there is has gone stale. */
    public JPanel getPanel() {
        if (null == panel || isStale()) {
            panel = createPanel();
        }
        return panel;
    }
}
