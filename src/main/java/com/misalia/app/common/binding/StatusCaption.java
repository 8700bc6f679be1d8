package com.misalia.app.common.binding;

/**
 * The suffix of a manager page's title: the name of the object that the page edits, an {@link
 * ActionOptions} of the Manager's framed pages.
 */
public class StatusCaption extends ActionOptions {

    public StatusCaption(Object item, Object context) {
        super(item, context);
    }
}
