package com.misalia.app.uimodel.dimension;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

/**
 * An action that copies the contents of a dimension to the system clipboard as tab-separated text.
 */
public class CopyDimensionAction extends com.misalia.app.common.mlgadgets.ClipboardCopyAction {
    /**
     * Container of the view whose model should be copied.
     */
    final DimensionModel owner;


    /**
     * Create a new action.
     *
     * @param owner     container of the view whose model should be copied.
     * @param log       destination for log entries.
     */
    public CopyDimensionAction(DimensionModel owner, com.misalia.basis.tasks.TaskService log) {
        // The system clipboard is looked up once, when the action is created, not on each copy.
        super(
            Toolkit.getDefaultToolkit().getSystemClipboard(),
            log);
        this.owner = owner;
    }


    /**
     * The content is built when the copy runs, so it reflects the dimension data and member
     * selection current at that moment. Fields are separated by tab characters.
     */
    @Override
    public Transferable createTransferable() {
        StringWriter sw = new StringWriter();
        // serialize as tab-separated values
        com.misalia.app.common.dimension.DimensionData mdd = this.owner.getDimension().getData();
        com.misalia.app.common.dimension.DimensionSerializer serializer = new com.misalia.app.common.dimension.DimensionSerializer(
            mdd, sw, '\t', this.owner.getSettings(), this.log,
            this.owner.memberSelectionModel.getSelection());
        serializer.write(DimensionConstants.logger.message("003"));
        // The serializer has finished writing into the string writer before its text is wrapped
        // for the clipboard.
        return new StringSelection(sw.toString());
    }

}
