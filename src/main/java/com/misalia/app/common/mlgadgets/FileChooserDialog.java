package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.dialog.FileExtension;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.core.ui.function.FileSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Asks the user for a file of the given kinds with the screen's file chooser: as a file source it
 * gives the chosen file's content (nothing when the user cancels), and its name source the name of
 * the file chosen last.
 */
public class FileChooserDialog implements FileSource {

    private final JFrame frame;
    private final String title;
    private final Supplier<JFileChooser> chooserProvider;
    private final List<FileExtension> extensions;
    private File chosen;

    public FileChooserDialog(JFrame frame, Object captions, String title, Supplier<JFileChooser> chooserProvider,
            List<FileExtension> extensions) {
        this.frame = frame;
        this.title = title;
        this.chooserProvider = chooserProvider;
        this.extensions = extensions;
    }

    /** The content of the file that the user chooses; null when none is chosen. */
    @Override
    public Object provide(Object source) {
        JFileChooser chooser = chooserProvider.get();
        chooser.setDialogTitle(title);
        chooser.resetChoosableFileFilters();
        for (FileExtension extension : extensions) {
            chooser.addChoosableFileFilter(extension);
        }
        if (!extensions.isEmpty()) {
            chooser.setFileFilter(extensions.get(0));
        }
        if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
            return null;
        }
        chosen = chooser.getSelectedFile();
        try {
            return new FileInputStream(chosen);
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The name of the file chosen last; null before one is chosen. */
    public FileSource getFileSource() {
        return source -> chosen == null ? null : chosen.getName();
    }
}
