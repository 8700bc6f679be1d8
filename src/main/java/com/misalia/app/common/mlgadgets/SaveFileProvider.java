/*
 * Asks the user for a target file in a save dialog and returns it without opening it or checking
 * that it exists. All three constructors funnel into the last one: a single filter becomes a list,
 * and the list form passes no title and mnemonic -1. chooseFile configures a fresh chooser with
 * the optional title and mnemonic, the localized approve text, the filters and a path suggested
 * from the context. It then adds the default extension to a chosen name that has no dot.
 * wrapException is shared with the stream providers.
 */
package com.misalia.app.common.mlgadgets;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

import com.misalia.basis.core.FileAccessException;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.Factory;
import com.misalia.basis.util.codec.Provider;

public final class SaveFileProvider implements Provider<File,Object>
{
    private final JFrame owner;

    private final DocumentSource captions;

    /**
     * Null means the chooser keeps its default title.
     */
    private final Localizable titleTranslator;
    
    private final Localizable approveTranslator;
    
    /**
     * A negative value, as the list constructor passes, leaves the chooser's default mnemonic
     * unchanged.
     */
    private final int approveMnemonic;
    
    private final Factory<JFileChooser> chooserFactory;
    
    private final java.util.List<FileFilter> filters;

    /**
     * Package-private and not final. When it and the context are both set, it turns the context
     * into the suggested path.
     */
    Translator pathTranslator;
    
    private final String extension;
    
    /**
     * Returns rather than throws, so callers write throw wrapException(...). The message is code
     * "002" with the original exception's message.
     */
    public static RuntimeException wrapException(FileNotFoundException fnfex) {
        return new FileAccessException(MessageCodes.logger.create("002", new Object[]{fnfex.getMessage()}));
    }

    public SaveFileProvider(
            JFrame                     owner,
            DocumentSource             captions,
            Localizable                approveTranslator,
            Factory<JFileChooser>      chooserFactory,
            FileFilter                 filter,
            Translator pathTranslator,
            String                     extension
            )
    {
        this(owner,
             captions,
             approveTranslator,
             chooserFactory,
             MapUtil.listOf(filter),
             pathTranslator,
             extension);
    }

    public SaveFileProvider(
            JFrame                owner,
            DocumentSource        captions,
            Localizable           approveTranslator,
            Factory<JFileChooser> chooserFactory,
            java.util.List<FileFilter> filters,
            Translator pathTranslator,
            String                     extension
            )
    {
        this(owner,
             captions,
             null,
             approveTranslator,
             -1,
             chooserFactory,
             filters,
             pathTranslator,
             extension);
    }

    public SaveFileProvider(
            JFrame                owner,
            DocumentSource        captions,
            Localizable           titleTranslator,
            Localizable           approveTranslator,
            int                   approveMnemonic,
            Factory<JFileChooser> chooserFactory,
            List<FileFilter>      filters,
            Translator            pathTranslator,
            String                extension
            )
    {
        this.owner             = owner;
        this.captions          = captions;
        this.titleTranslator   = titleTranslator;
        this.approveTranslator = approveTranslator;
        this.approveMnemonic   = approveMnemonic;
        this.chooserFactory    = chooserFactory;
        this.filters           = filters;
        this.pathTranslator    = pathTranslator;
        this.extension         = extension;
    }
    
    public File chooseFile(Object context)
    {
        JFileChooser chooser = chooserFactory.create();
        
        chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        if(titleTranslator != null)
        {
            chooser.setDialogTitle(titleTranslator.getText(captions.getLocale()));
        }
        // Unlike the title, the approve text is always set, so approveTranslator must not be null.
        chooser.setApproveButtonText(approveTranslator.getText(captions.getLocale()));
        if(approveMnemonic >= 0)
        {
            chooser.setApproveButtonMnemonic(approveMnemonic);
        }
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        
        chooser.resetChoosableFileFilters();
        for(FileFilter filter: filters)
        {
            chooser.addChoosableFileFilter(filter);
        }
        
        chooser.setAcceptAllFileFilterUsed(true);

        if(filters.size() > 0)
        {
            chooser.setFileFilter(filters.get(0));
        }
        if(pathTranslator != null && context != null)
        {
            // The translated value's string form is used as a path, for example a relative name
            // resolved against the current directory.
            chooser.setSelectedFile(new File(pathTranslator.translate(context).toString()));
        }
        // Passing null keeps the SAVE_DIALOG type and the approve text set above, because
        // JFileChooser only overrides both when given non-null text.
        int result = chooser.showDialog(owner, null);
        if(result != JFileChooser.APPROVE_OPTION)
        {
            return null;
        }
        
        File f = chooser.getSelectedFile();
        // append the default extension when the chosen name has none
        if(!f.getName().contains("."))
        {
            f = new File(f.getParentFile(), f.getName()+"."+extension);
        }
        return f;
    }
    
    @Override
    public File provide(Object context)
    {
        return chooseFile(context);
    }
}
