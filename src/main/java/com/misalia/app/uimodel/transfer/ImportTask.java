/*
 * Reads comma-separated records from an input stream in the chosen encoding into the owner's
 * dimension. A CsvReader feeds each record to a sink that honors the owner's merge mode.
 * openStream must supply the stream before perform, and onComplete tells the owner's listeners
 * about the new data.
 */
package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.data.DimensionRecordSink;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.TransferTask;
import com.misalia.base.context.AccountStore;
import com.misalia.base.util.csv.CsvReader;
import com.misalia.basis.util.lang.OperationFactory;
import com.misalia.basis.util.io.Encoding;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

class ImportTask extends TransferTask {

    final DimensionUiModel owner;

    private InputStream input;

    final OperationFactory converter;

    ImportTask(DimensionUiModel owner, FormGadgetBase gadget,
            AccountStore settings, OperationFactory converter) {
        super(gadget, settings);
        this.owner = owner;
        this.converter = converter;
    }

    @Override
    protected boolean isReady() {
        // Import needs an active, unlocked owner. In merge mode it also needs permission to
        // overwrite; for example, merging with overwriting disabled is never ready.
        if (!owner.isActive()) {
            return false;
        } else if (owner.isLocked()) {
            return false;
        } else {
            return owner.overwriteAllowed || !owner.mergeMode;
        }
    }

    @Override
    public boolean openStream() {
        input = (InputStream) converter.open(owner.getDimension());
        return input != null;
    }

    @Override
    public Object perform() {
        try {
            Encoding encoding = owner.transferSettings.getEncoding();
            // An unknown charset name fails here, before the status begins, and is wrapped below.
            Reader reader = new BufferedReader(new InputStreamReader(input, encoding.getCharsetName()));

            // The sink writes straight into the current dimension, in merge mode when the owner
            // has it set.
            DimensionRecordSink sink = new DimensionRecordSink(owner.getDimension(), owner.getFormat(), owner.mergeMode, status);
            CsvReader importer = new CsvReader(sink);
            status.begin();
            // The inner finally closes the reader, and with it the input stream, even when reading
            // fails.
            try {
                importer.read(reader);
            } finally {
                reader.close();
            }

            String message = Messages.BUNDLE.format("002", new Object[]{encoding.getDisplayName()});
            status.setMessage(message);

        } catch (Exception ex) {
            // Every failure is printed and then rethrown unchecked, so perform never returns
            // normally after an error.
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
        return null;
    }

    @Override
    public void onComplete(Object data) {
        // Listeners are told about the change before the status ends, so views reload the imported
        // data.
        owner.fireChanged();
        status.end();
    }

}
