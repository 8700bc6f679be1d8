package com.misalia.app.uimodel.files;

import com.misalia.app.uimodel.editor.UserFileStore;

import java.io.File;
import java.io.IOException;

/**
 * Makes new files in the user's own folder for the files that the client writes and then opens (a
 * form's exported text, the script that opens it): the {@link UserFileStore} of the gadget tasks.
 */
public class TempFileFactory extends UserFileStore {

    /** A new file named after the resource: its base name and extension, made unique. */
    public File create(String resourceName) throws IOException {
        return createFileFor(resourceName);
    }

    /** A new file of that prefix and suffix, made unique. */
    public File create(String prefix, String suffix) throws IOException {
        return createFile(prefix, suffix);
    }
}
