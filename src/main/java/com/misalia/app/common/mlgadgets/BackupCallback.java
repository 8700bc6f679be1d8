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
 * Asks where an application's backup is saved ({@link SaveFileProvider}): the chooser proposes
 * the name that the name generator makes from what it is given (the application's label), and
 * a name without extension gets the backup's extension. Null when the user cancels.
 */
public final class BackupCallback implements Converter<File, Object>
{
    private final SaveFileProvider saver;

    public BackupCallback(JFrame owner, BundleLoader captions, String title, String approveText,
            int approveMnemonic, ValueHolder<JFileChooser> chooserHolder,
            List<? extends FileFilter> filters, Translator nameGenerator, String extension)
    {
        saver = new SaveFileProvider(owner, captions.getLocaleContext(), locale -> title,
                locale -> approveText, approveMnemonic, chooserHolder::get,
                new ArrayList<FileFilter>(filters), nameGenerator, extension);
    }

    @Override
    public File convert(Object context)
    {
        return saver.chooseFile(context);
    }
}
