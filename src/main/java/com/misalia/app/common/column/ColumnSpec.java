package com.misalia.app.common.column;

import com.misalia.basis.data.types.LocalizedLabel;
import com.misalia.basis.label.Labeled;

/**
 * A column of an imported file, as a mapping refers to it: its label and its name in each language.
 */
public interface ColumnSpec extends Labeled {

    LocalizedLabel getName();
}
