package com.misalia.app.common.severity;

import com.misalia.app.common.binding.ToggleBindingAction;

import java.awt.Component;

/**
 * The check item of a document's severity menu: it shows whether its severity filter is chosen, and
 * choosing it chooses the filter (see {@link ToggleBindingAction}).
 */
public final class SeverityFilterAction extends ToggleBindingAction {

    /**
     * @param owner the window whose menu holds the item
     * @param filter the filter the item shows and chooses
     */
    public SeverityFilterAction(final Component owner, final SeverityFilter filter) {
        super(owner, filter);
    }
}
