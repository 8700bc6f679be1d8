package com.misalia.app.common.axis;

import com.misalia.app.common.spec.AxisElementSpec;

/**
 * A node of a document spec's axis tree, as the form designer's node tree shows it: the axis
 * itself, a loop or a column-row item ({@code document.Axis}, {@code LoopSpec},
 * {@code EditableColumnRowSpec}). Its kind is one of {@link NodeType}'s.
 */
public interface AxisNode extends AxisElementSpec {
}
