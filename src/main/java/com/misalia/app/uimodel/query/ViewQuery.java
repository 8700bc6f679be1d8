package com.misalia.app.uimodel.query;

import com.misalia.app.uimodel.files.ViewEvent;

/**
 * What a view asks a browser's document whether the licence allows (the browser form): a view
 * event.
 */
public final class ViewQuery {

    private final ViewEvent event;

    public ViewQuery(ViewEvent event) {
        this.event = event;
    }

    public ViewEvent getEvent() {
        return event;
    }
}
