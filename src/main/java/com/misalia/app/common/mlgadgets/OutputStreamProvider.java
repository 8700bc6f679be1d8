/*
 * Opens a FileOutputStream on a file the user names in a save dialog. The dialog, the suggested
 * name and the default extension are left to a SaveFileProvider, and the two constructors differ
 * only in taking one filter or a list. openStream, also reached through provide, returns null when
 * the user cancels. Otherwise it opens the file for writing, which truncates an existing file, and
 * the caller owns and must close the stream.
 */
package com.misalia.app.common.mlgadgets;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.Factory;
import com.misalia.basis.util.codec.Provider;

public final class OutputStreamProvider implements Provider<FileOutputStream,Object>
{
    private final SaveFileProvider saver;

    public OutputStreamProvider(
            JFrame                     owner,
            DocumentSource             captions,
            Localizable                approveTranslator,
            Factory<JFileChooser>      chooserFactory,
            FileFilter                 filter,
            Translator pathTranslator,
            String                     extension
            )
    {
        saver = new SaveFileProvider(
                        owner,
                        captions,
                        approveTranslator,
                        chooserFactory,
                        filter,
                        pathTranslator,
                        extension
                        );
    }

    public OutputStreamProvider(
            JFrame                     owner,
            DocumentSource             captions,
            Localizable                approveTranslator,
            Factory<JFileChooser>      chooserFactory,
            List<FileFilter>           filters,
            Translator pathTranslator,
            String                     extension
            )
    {
        saver = new SaveFileProvider(
                owner,
                captions,
                approveTranslator,
                chooserFactory,
                filters,
                pathTranslator,
                extension
        );
    }

    public FileOutputStream openStream(Object context)
    {
        // The context is passed on so that the path translator can suggest a file name.
        File file = saver.chooseFile(context);
        if(file == null)
        {
            return null;
        }
        try
        {
            FileOutputStream ostr = new FileOutputStream(file);
            return ostr;
        }
        catch(FileNotFoundException fnfex)
        {
            // A path that cannot be opened for writing, such as a directory, becomes the
            // FileAccessException that SaveFileProvider.wrapException builds.
            throw SaveFileProvider.wrapException(fnfex);
        }
    }

    @Override
    public FileOutputStream provide(Object context)
    {
        return openStream(context);
    }
}
