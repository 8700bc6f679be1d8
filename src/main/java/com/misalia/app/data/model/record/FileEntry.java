package com.misalia.app.data.model.record;

import java.io.Serializable;

/**
 * An entry of the file manager's file list.
 */
public interface FileEntry extends Serializable {
}
