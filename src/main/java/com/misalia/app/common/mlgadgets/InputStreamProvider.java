/*
 * Opens a FileInputStream on a file the user picks in an open dialog. The dialog, the filter setup
 * and the existence and readability checks are left to an OpenFileProvider, and the two
 * constructors differ only in taking one filter or a list. openStream, also reached through
 * provide, returns null when the user cancels, and the caller owns and must close any stream
 * returned. createFileNameProvider returns a companion that reads the name back through getFile,
 * so it reflects the most recent choice.
 */
package com.misalia.app.common.mlgadgets;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.util.lang.Factory;
import com.misalia.basis.util.codec.Provider;

public final class InputStreamProvider implements Provider<InputStream,Object>
{
    private final OpenFileProvider chooser;

    public InputStreamProvider(
            JFrame                       owner,
            DocumentSource               captions,
            Localizable                  translator,
            Factory<JFileChooser>        chooserFactory,
            FileFilter                   filter
            )
    {
        chooser = new OpenFileProvider(
                        owner,
                        captions,
                        translator,
                        chooserFactory,
                        filter
                        );
    }
    
    public InputStreamProvider(
            JFrame                       owner,
            DocumentSource               captions,
            Localizable                  translator,
            Factory<JFileChooser>        chooserFactory,
            List<FileFilter>             filters
            )
    {
        chooser = new OpenFileProvider(
                        owner,
                        captions,
                        translator,
                        chooserFactory,
                        filters
                        );
    }
    
    /**
     * Null before any choice and after a cancelled one, because chooseFile clears the selection
     * before showing the dialog.
     */
    public File getFile()
    {
        return chooser.getSelectedFile();
    }

    public InputStream openStream(Object context)
    {
        File file = chooser.chooseFile(context);
        if(file == null)
        {
            return null;
        }
        
        try
        {
            FileInputStream istr = new FileInputStream(file);
            return istr;
        }
        catch(FileNotFoundException fnfex)
        {
            // A file that is gone or cannot be opened by the time of the open becomes the
            // unchecked FileAccessException built by SaveFileProvider.wrapException, the same
            // error the output side raises.
            throw SaveFileProvider.wrapException(fnfex);
        }
    }

    public Provider<String,Object> createFileNameProvider()
    {
        return new InputFileNameProvider(this);
    }

    @Override
    public InputStream provide(Object context)
    {
        return openStream(context);
    }
}
