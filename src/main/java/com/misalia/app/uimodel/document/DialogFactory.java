package com.misalia.app.uimodel.document;

import java.io.Writer;

/**
 * The {@link ViewManager}'s command that writes the open application out as text to the writer
 * that {@link ViewManager#setOutput(Writer)} gave ({@link WriteOutputTask}).
 */
final class DialogFactory extends WriteOutputTask {

    /** Where the next run writes to; the run closes it. */
    Writer output;

    DialogFactory(final ViewManager document) {
        super(document);
    }

    @Override
    public void execute() {
        this.writer = this.output;
        super.execute();
    }
}
