/*
 * Command that runs the given Runnable on each execute call.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.AbstractCommand;

class RunnableAction extends AbstractCommand {

    private final Runnable action;

    /**
     * インスタンスを作成します。
     *
     */
    RunnableAction(Runnable action) {
        this.action = action;
    }

    public void execute() {
        // A null action fails here, not in the constructor.
        action.run();
    }
}
