package com.misalia.basis.util.lang;

/**
 * The content of a file attached to a model.
 */
public interface FileData {
}
