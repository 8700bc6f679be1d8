package com.misalia.app.swing.property;

import java.util.ListResourceBundle;

/**
 * Japanese-only captions associated with {@link PropertyPanel} and related classes.
 */
public final class Captions_ja extends ListResourceBundle {
    /**
     * Contents nestings keyed off JAVA key and holding localized message.
     */
    private static final Object[][] CONTENTS = Captions.buildContents(Captions.JAPANESE_COLUMN);

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[][] getContents() {
        // Built from the shared rows, so Japanese text is edited in Captions, not here.
        return CONTENTS;
    }
}
