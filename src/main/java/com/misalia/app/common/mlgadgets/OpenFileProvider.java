/*
 * Lets the user pick one existing, readable file in an open dialog and remembers the choice.
 * chooseFile builds a fresh chooser from the factory on each call, installs the filters with the
 * first as the default plus the all-files entry, and labels the approve button through the
 * translator in the captions locale. A cancelled dialog yields null, while a chosen file that does
 * not exist or cannot be read raises an exception carrying its absolute path. provide delegates to
 * chooseFile, and createFileNameProvider returns a reader of the remembered file's name.
 */
package com.misalia.app.common.mlgadgets;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

import com.misalia.basis.error.DimensionException;
import com.misalia.basis.core.FileAccessException;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.util.lang.Factory;
import com.misalia.basis.util.codec.Provider;

public final class OpenFileProvider implements Provider<File,Object>
{
    private final JFrame owner;

    private final DocumentSource captions;

    private final Localizable translator;

    private final Factory<JFileChooser> chooserFactory;

    private final List<FileFilter> filters;
    
    /**
     * Package-private so that OpenFileNameProvider can read it. It is assigned before the checks,
     * so a file that fails them stays recorded.
     */
    File selectedFile;
    
    public OpenFileProvider(
            JFrame                       owner,
            DocumentSource               captions,
            Localizable                  translator,
            Factory<JFileChooser>        chooserFactory,
            FileFilter                   filter
            )
    {
        this.owner          = owner;
        this.captions       = captions;
        this.translator     = translator;
        this.chooserFactory = chooserFactory;

        // A null filter leaves the list empty, so the dialog then offers only the all-files entry.
        filters = new ArrayList<>(1);
        if(filter != null)
        {
            filters.add(filter);
        }
    }

    public OpenFileProvider(
            JFrame                owner,
            DocumentSource        captions,
            Localizable           translator,
            Factory<JFileChooser> chooserFactory,
            List<FileFilter>      filters
    )
    {
        this.owner          = owner;
        this.captions       = captions;
        this.translator     = translator;
        this.chooserFactory = chooserFactory;
        // The caller's list is kept as given, not copied, so later changes to it show up in later
        // dialogs.
        this.filters        = filters;
    }

    public File getSelectedFile()
    {
        return selectedFile;
    }
    
    public File chooseFile(Object context)
    {
        // Cleared first, so a cancelled dialog leaves no stale selection behind.
        selectedFile = null;
        
        JFileChooser chooser = chooserFactory.create();

        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        
        // Existing filters are reset first so they are not added twice if the factory hands back
        // the same chooser.
        chooser.resetChoosableFileFilters();
        for(FileFilter filter: filters)
        {
            chooser.addChoosableFileFilter(filter);
        }
        
        chooser.setAcceptAllFileFilterUsed(true);
        if(filters.size() > 0)
        {
            // The first filter is preselected; with no filters the all-files entry stays the
            // current one.
            chooser.setFileFilter(filters.get(0));
        }
        int result = chooser.showDialog(owner, translator.getText(captions.getLocale()));
        // Cancel and error both return null without checking anything.
        if(result != JFileChooser.APPROVE_OPTION)
        {
            return null;
        }

        selectedFile = chooser.getSelectedFile();
        if(!selectedFile.exists())
        {
            // The message is built from code "008" with the absolute path as its argument.
            throw new DimensionException(MessageCodes.logger.create("008", new Object[]{selectedFile.getAbsolutePath()}));
        }
        if(!selectedFile.canRead())
        {
            throw new FileAccessException(MessageCodes.logger.create("009", new Object[]{selectedFile.getAbsolutePath()}));
        }
        
        return selectedFile;
    }
    
    public Provider<String,Object> createFileNameProvider()
    {
        return new OpenFileNameProvider(this);
    }

    @Override
    public File provide(Object context)
    {
        return chooseFile(context);
    }
}
