/*
 * Runs a clipboard import as an AsyncTask. canRun allows it only while the model is editable.
 * compute opens a Reader on the clipboard text, asks the subclass for a handler through
 * computeResult, and streams the text into that handler through CsvReaderPrinter with a tab as the
 * separator. The data reaches the handler during compute, so onSuccess has nothing left to do.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.io.Reader;

import com.misalia.app.common.list.AsyncTask;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.basis.util.csv.CsvHandler;
import com.misalia.basis.util.csv.CsvReaderPrinter;

/**
 * Imports tab-separated text from the clipboard into the CsvHandler that the subclass supplies. The
 * result is always null.
 */
public abstract class ClipboardImportTask extends AsyncTask
{

    public ClipboardImportTask(Clipboard clipboard, UiModel model, BusyIndicator indicator)
    {
        super(model, indicator);
        this.clipboard = clipboard;
    }

    /**
     * Called inside compute once per run, after the clipboard reader is open; whatever
     * CsvReaderPrinter parses from the text goes to the returned handler.
     */
    protected abstract CsvHandler computeResult();

    @Override
    protected boolean canRun()
    {
        return model.isEditable();
    }

    @Override
    public final Object compute()
    {
        try
        {
            // Try-with-resources closes the clipboard reader even when parsing throws.
            try (Reader reader = FormUtil.readClipboard(clipboard, busyIndicator))
            {
                CsvHandler sink = computeResult();
                new CsvReaderPrinter(sink, '\t').print(reader);
                return null;
            }
        }
        catch (Exception ex)
        {
            // Any failure, checked or unchecked, is printed and then rethrown wrapped in a
            // RuntimeException, so the caller of compute receives it as unchecked.
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /**
     * Final and empty, so subclasses keep the imported data only through the handler they
     * returned.
     */
    @Override
    public final void onSuccess(Object result)
    {
    }

    private static final DataFlavor STRING_FLAVOR = DataFlavor.stringFlavor;
    private final Clipboard clipboard;

}
