/*
 * Gives the File that exported members are written to, without opening it. Each request goes to a
 * SaveFileProvider made once in the constructor from the holder's chooser, the filters and the
 * name generator.
 */
package com.misalia.app.common.mlgadgets;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.Converter;
import com.misalia.basis.util.lang.ValueHolder;

/**
 * Asks where exported members are saved ({@link SaveFileProvider}); a name without extension gets
 * the export's extension. Null when the user cancels.
 */
public final class ExportMembersCallback implements Converter<File, Object>
{
    private final SaveFileProvider saver;

    public ExportMembersCallback(JFrame owner, BundleLoader captions, String approveText,
            ValueHolder<JFileChooser> chooserHolder, List<? extends FileFilter> filters,
            Translator nameGenerator, String extension)
    {
        // The filters are copied into a new list, so later changes to the caller's list do not
        // reach the provider. The lambda ignores the locale it is given and returns the same
        // approve text for every locale.
        saver = new SaveFileProvider(owner, captions.getLocaleContext(), locale -> approveText,
                chooserHolder::get, new ArrayList<FileFilter>(filters), nameGenerator, extension);
    }

    @Override
    public File convert(Object context)
    {
        return saver.chooseFile(context);
    }
}
