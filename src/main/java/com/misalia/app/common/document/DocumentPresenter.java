package com.misalia.app.common.document;

/**
 * Presents a rendered document.
 */
public interface DocumentPresenter {
}
