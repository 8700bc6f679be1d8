package com.misalia.app.common.document;

/**
 * A dimension's assignment in a simple document spec, as the Contributor's dimension table shows
 * it ({@link DimensionAssignment} is one): where the dimension is placed.
 */
public interface Section {

    SectionPosition getPosition();
}
