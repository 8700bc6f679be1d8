package com.misalia.core.report.format;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;

/**
 * The label and names that the user gives a new application, as its dialog's form edits them.
 */
public interface FormatSource extends Labelled, Named {
}
