/*
 * Wraps an OpenFileProvider as a Converter. The constructor builds the provider once, and each
 * convert call returns the file chosen for the context, or null when the user cancels.
 */
package com.misalia.app.common.mlgadgets;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.lang.Converter;
import com.misalia.basis.util.lang.ValueHolder;

/**
 * Asks which file members are imported from ({@link OpenFileProvider}). Null when the user
 * cancels.
 */
public final class ImportMembersCallback implements Converter<File, Object>
{
    private final OpenFileProvider chooser;

    public ImportMembersCallback(JFrame owner, BundleLoader captions, String approveText,
            ValueHolder<JFileChooser> chooserHolder, List<? extends FileFilter> filters)
    {
        // chooserHolder::get binds the holder now but reads its chooser only when the provider
        // calls it. The filters are copied, and the approve text ignores its locale argument.
        chooser = new OpenFileProvider(owner, captions.getLocaleContext(), locale -> approveText,
                chooserHolder::get, new ArrayList<FileFilter>(filters));
    }

    @Override
    public File convert(Object context)
    {
        return chooser.chooseFile(context);
    }
}
