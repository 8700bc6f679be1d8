/*
 * Writes the owner's dimension table to an output stream as comma-separated text in the encoding
 * chosen in the transfer settings. openStream must succeed before perform, because perform writes
 * to the stream it stores. perform starts the status and onComplete ends it.
 */
package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.data.DimensionTable;
import com.misalia.app.common.data.TableWriter;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.TransferTask;
import com.misalia.base.context.AccountStore;
import com.misalia.basis.util.lang.OperationFactory;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.io.IoUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

class ExportTask extends TransferTask {

    final DimensionUiModel owner;

    private OutputStream output;

    final OperationFactory converter;

    ExportTask(DimensionUiModel owner, FormGadgetBase gadget,
            AccountStore settings, OperationFactory converter) {
        super(gadget, settings);
        this.owner = owner;
        this.converter = converter;
    }

    /**
     * Not ready while the owner is loading or has no dimension to export.
     */
    @Override
    protected boolean isReady() {
        if (owner.isLoading()) {
            return false;
        } else if (owner.getDimension() == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean openStream() {
        // A null stream from the converter makes this return false, and nothing is written.
        output = (OutputStream) converter.open(owner.getDimension());
        return output != null;
    }

    @Override
    public Object perform() {
        try {
            status.begin();

            Encoding encoding = owner.transferSettings.getEncoding();
            // OutputStreamWriter throws UnsupportedEncodingException, an IOException, for an
            // unknown charset name, so that case ends up wrapped in the RuntimeException below.
            Writer writer = new OutputStreamWriter(output, encoding.getCharsetName());

            DimensionTable table = owner.getDimension().getTable();

            // Same writer setup as the clipboard copy except for the comma separator and the
            // preferences getter.
            new TableWriter(table, writer, ',',
                    owner.getFormat(), status,
                    owner.getPreferences().getNumberFormat()
            ).write(Messages.BUNDLE.get("003"));

            // Flushing before closing pushes the buffered characters through the encoder into the
            // stream.
            writer.flush();
            writer.close();

            // The status message reports the encoding's display name to the user.
            String message = Messages.BUNDLE.format("002", new Object[]{encoding.getDisplayName()});
            status.setMessage(message);

        } catch (IOException ex) {
            // I/O failures are rethrown unchecked, so perform's caller sees them and the status
            // message is not set.
            throw new RuntimeException(ex);
        } finally {
            // Release the underlying stream on every path; closing it twice has no effect.
            IoUtil.close(output);
        }
        return null;
    }

    @Override
    public void onComplete(Object data) {
        // Ends the status that perform began.
        status.end();
    }

}
