package com.misalia.app.common.model;

/**
 * A cell spec of a document spec, as the design panel's cell page keeps the one it shows
 * ({@code document.CellSpec} is one).
 */
public interface CellSpec {
}
