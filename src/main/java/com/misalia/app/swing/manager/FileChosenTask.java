package com.misalia.app.swing.manager;

/**
 * Runs after a file was chosen in the new application dialog: the model already holds the file,
 * so its views are told to read it again (the path field shows it, the create button follows).
 */
final class FileChosenTask implements Runnable {

    final FileChooserAction owner;

    FileChosenTask(FileChooserAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dialog.model.fireChanged();
    }
}
