package com.misalia.app.common.binding;

/**
 * The text after a page's title: the label of the object that the page edits, read from the
 * page's label source ({@link PropertyProvider}).
 */
public class PanelTitle extends PropertyProvider {

    public PanelTitle(Object labelSource, Object context) {
        super(labelSource, context);
    }
}
