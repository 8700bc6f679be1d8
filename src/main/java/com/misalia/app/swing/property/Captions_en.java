package com.misalia.app.swing.property;

import java.util.ListResourceBundle;

/**
 * English-only captions associated with {@link PropertyPanel} and related classes.
 */
public final class Captions_en extends ListResourceBundle {
    /**
     * Contents nestings keyed off JAVA key and holding localized message.
     */
    private static final Object[][] CONTENTS = Captions.buildContents(Captions.ENGLISH_COLUMN);

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[][] getContents() {
        // Same column as the base Captions, so English gives the same text as the fallback.
        return CONTENTS;
    }
}
