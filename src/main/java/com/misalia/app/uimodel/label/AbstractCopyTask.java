/*
 * Pastes clipboard content into a label table. The system clipboard goes to the paste action
 * superclass, subclasses choose the target table, and createOperation builds a
 * TableImportOperation for that table, passing this task along. Each call to run increments
 * runCount and marks the owner modified. TableValueSource includes runCount in its key, so a new
 * count produces a new key for the rows source.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.logic.command.label.TableImportOperation;
import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.common.framework.Configuration;
import com.misalia.core.util.task.Operation;

import java.awt.Toolkit;

abstract class AbstractCopyTask extends com.misalia.app.common.mlgadgets.ClipboardPasteAction implements Runnable {

    public AbstractCopyTask(PropertyOwner owner, LabelPatternTableModel patternModel, Configuration configuration) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), owner, configuration);
        this.owner = owner;
        this.patternModel = patternModel;
    }

    @Override
    protected boolean canPaste() {
        // Pasting needs both the pattern model and the owner to be editable.
        if (!patternModel.isEditable()) {
            return false;
        }

        return owner.isEditable();
    }

    protected Operation createOperation() {
        // configuration is the superclass field filled by the constructor.
        return new TableImportOperation(getSourceTable(), this.configuration, this);
    }

    abstract LabelTable getSourceTable();

    @Override
    public void run() {
        // runCount only grows; each change yields a new key in TableValueSource.
        runCount++;

        owner.markModified();
    }

    public int getRunCount() {
        return runCount;
    }

    private final PropertyOwner owner;

    private final LabelPatternTableModel patternModel;

    private int runCount;
}
