package com.misalia.app.data.model.record;

import java.io.Serializable;

/**
 * A file that the file manager read.
 */
public interface FileRecord extends Serializable {
}
