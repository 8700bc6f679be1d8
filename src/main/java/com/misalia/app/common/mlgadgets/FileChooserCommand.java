package com.misalia.app.common.mlgadgets;

import java.io.InputStream;
import java.util.Collections;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.input.InputSource;
import com.misalia.basis.util.lang.Holder;

/**
 * Asks which file of the given type is read, in the chooser that the holder gives once it is
 * built, and opens it ({@link ImportFileDialog}). Null when the user cancels; the caller closes the
 * stream.
 */
public final class FileChooserCommand implements InputSource
{
    private final ImportFileDialog dialog;

    public FileChooserCommand(JFrame owner, BundleLoader captions, String approveText,
            Holder<JFileChooser> chooserHolder, FileFilter filter)
    {
        dialog = new ImportFileDialog(owner, captions, approveText, chooserHolder::get,
                Collections.singletonList(filter));
    }

    @Override
    public InputStream convert(Object context)
    {
        return dialog.convert(context);
    }
}
