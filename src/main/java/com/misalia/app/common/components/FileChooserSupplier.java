/*
 * Hands out a new JFileChooser on every call, seeded with the directory, file filter and selected
 * file of the chooser handed out before, so the next dialog opens where the previous one left off.
 * The method is synchronized because it reads and replaces the shared last-chooser field.
 */
package com.misalia.app.common.components;

import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.collections.Provider;

import javax.swing.JFileChooser;

public final class FileChooserSupplier implements Provider<JFileChooser>, Supplier<JFileChooser> {

    private JFileChooser chooser;

    public synchronized JFileChooser createChooser() {
        JFileChooser newChooser = new JFileChooser();
        if (this.chooser != null) {
            newChooser.setCurrentDirectory(this.chooser.getCurrentDirectory());
            newChooser.setFileFilter(this.chooser.getFileFilter());
            newChooser.setSelectedFile(this.chooser.getSelectedFile());
        }

        this.chooser = newChooser;
        return this.chooser;
    }

    @Override
    public JFileChooser get() {
        return this.createChooser();
    }

    public Object getChooser() {
        return get();
    }
}
