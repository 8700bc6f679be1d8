/*
 * Wraps an InputStreamProvider as a Converter. The constructor builds the provider once, and each
 * convert call hands the context to it and returns the stream it opens, or null on cancel.
 */
package com.misalia.app.common.mlgadgets;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.lang.Converter;

/**
 * Asks which file is imported and opens it ({@link InputStreamProvider}). Null when the user
 * cancels; the caller closes the stream.
 */
public final class ImportFileDialog implements Converter<InputStream, Object>
{
    private final InputStreamProvider streams;

    public ImportFileDialog(JFrame owner, BundleLoader captions, String approveText,
            Supplier<JFileChooser> chooserSupplier, List<? extends FileFilter> filters)
    {
        // The approve text ignores the locale it is given. The filters are copied into a new list,
        // so later changes to the caller's list do not reach the chooser.
        streams = new InputStreamProvider(owner, captions.getLocaleContext(), locale -> approveText,
                chooserSupplier::get, new ArrayList<FileFilter>(filters));
    }

    @Override
    public InputStream convert(Object context)
    {
        return streams.provide(context);
    }
}
