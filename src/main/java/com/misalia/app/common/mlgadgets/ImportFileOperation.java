package com.misalia.app.common.mlgadgets;

import java.io.InputStream;
import java.util.List;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.lang.Converter;
import com.misalia.basis.util.lang.OperationResult;

/**
 * Asks which file is imported and opens it, as {@link ImportFileDialog} does, with the file
 * chooser given when asked (the menus).
 */
public final class ImportFileOperation implements Converter<InputStream, Object>
{
    private final ImportFileDialog dialog;

    public ImportFileOperation(JFrame owner, BundleLoader captions, String approveText,
            OperationResult<JFileChooser> chooser, List<? extends FileFilter> filters)
    {
        dialog = new ImportFileDialog(owner, captions, approveText, chooser::supply, filters);
    }

    @Override
    public InputStream convert(Object context)
    {
        return dialog.convert(context);
    }
}
