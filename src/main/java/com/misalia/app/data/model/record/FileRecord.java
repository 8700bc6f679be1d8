package com.misalia.app.data.model.record;

import com.misalia.app.model.store.entity.ApplicationEntry;

import java.io.Serializable;

/**
 * A file that the file manager read.
 */
public interface FileRecord extends Serializable {

    /** The application that the file was restored as. */
    ApplicationEntry getValue();
}
