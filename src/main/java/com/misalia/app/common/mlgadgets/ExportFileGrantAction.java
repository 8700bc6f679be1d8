package com.misalia.app.common.mlgadgets;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.codec.Provider;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.Holder;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

/**
 * Asks the user where an export is saved, proposing the name that the namer makes of the exported
 * object, and opens the file ({@link OutputStreamProvider}); a name without extension gets the
 * export's extension. The chooser is taken from the holder when the action runs. Cancelling gives
 * no stream (null); the caller closes the stream.
 */
public final class ExportFileGrantAction implements Provider<FileOutputStream, Object> {

    private final OutputStreamProvider streams;

    public ExportFileGrantAction(final JFrame owner, final LocaleContext context, final String approveText,
            final Holder<JFileChooser> chooserHolder, final List<? extends FileFilter> filters,
            final Translator namer, final String extension) {
        streams = new OutputStreamProvider(owner, context, locale -> approveText, chooserHolder::get,
                new ArrayList<FileFilter>(filters), namer, extension);
    }

    @Override
    public FileOutputStream provide(final Object context) {
        return streams.provide(context);
    }
}
