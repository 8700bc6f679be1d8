package com.misalia.app.data.model.value;

import com.misalia.basis.label.Labeled;

/**
 * A labelled item that a table cell shows, such as a scenario that the publish dialog offers: the
 * column class under which a table renders its cells through the screen's translator.
 */
public interface CellValue extends Labeled {
}
