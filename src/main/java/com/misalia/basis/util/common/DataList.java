package com.misalia.basis.util.common;

import java.util.List;

/**
 * The rows of a settings table as the settings hold them: edits to a row are edits to the
 * settings.
 *
 * @param <T> the type of the rows
 */
public interface DataList<T> extends List<T> {
}
