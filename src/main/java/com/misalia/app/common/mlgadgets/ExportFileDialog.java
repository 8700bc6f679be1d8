package com.misalia.app.common.mlgadgets;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.Converter;

/**
 * Asks where the export is saved, proposing the name that the name generator makes of the
 * exported object, and opens the file ({@link OutputStreamProvider}); a name without extension
 * gets the export's extension. Null when the user cancels; the caller closes the stream.
 */
public final class ExportFileDialog implements Converter<FileOutputStream, Object>
{
    private final OutputStreamProvider streams;

    public ExportFileDialog(JFrame owner, BundleLoader captions, String approveText,
            Supplier<JFileChooser> chooserSupplier, List<? extends FileFilter> filters,
            Translator nameGenerator, String extension)
    {
        streams = new OutputStreamProvider(owner, captions.getLocaleContext(), locale -> approveText,
                chooserSupplier::get, new ArrayList<FileFilter>(filters), nameGenerator, extension);
    }

    @Override
    public FileOutputStream convert(Object context)
    {
        return streams.provide(context);
    }
}
