package com.misalia.app.domain.model.view;

/**
 * The kinds of views that a client's section shows.
 */
public enum ViewType {
    BROWSER
}
