package com.misalia.app.model.core.project;

import com.misalia.app.data.model.record.FileEntry;

/**
 * A template that a new application is made from (an entry of the new-application list).
 */
public interface ProjectTemplate extends FileEntry {
}
