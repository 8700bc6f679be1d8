/*
 * Opens the file an export is written to by handing each request to an ExportFileDialog built once
 * in the constructor. The chooser comes from an OperationResult, adapted to the supplier that the
 * dialog expects.
 */
package com.misalia.app.common.mlgadgets;

import java.io.FileOutputStream;
import java.util.List;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.Converter;
import com.misalia.basis.util.lang.OperationResult;

/**
 * Asks which file is written and opens it, as {@link ExportFileDialog} does, with the file
 * chooser given when asked (the menus).
 */
public final class ExportFileOperation implements Converter<FileOutputStream, Object>
{
    private final ExportFileDialog dialog;

    public ExportFileOperation(JFrame owner, BundleLoader captions, String approveText,
            OperationResult<JFileChooser> chooser, List<? extends FileFilter> filters,
            Translator nameGenerator, String extension)
    {
        // chooser::supply is only a method reference, so supply is not called here but each time
        // the dialog's supplier is asked for a chooser.
        dialog = new ExportFileDialog(owner, captions, approveText, chooser::supply, filters,
                nameGenerator, extension);
    }

    @Override
    public FileOutputStream convert(Object context)
    {
        return dialog.convert(context);
    }
}
