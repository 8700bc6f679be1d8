package com.misalia.app.common.document;

/**
 * A specification that a design panel is built for: the panel is built again when another one is
 * selected.
 */
public interface SpecSource {
}
