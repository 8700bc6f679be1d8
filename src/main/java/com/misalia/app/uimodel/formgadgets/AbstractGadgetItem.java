/*
 * A command that also gives its name and description, which each concrete subclass supplies.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.AbstractCommand;

abstract class AbstractGadgetItem extends AbstractCommand {
    public abstract String getName();
    public abstract String getDescription();
}
