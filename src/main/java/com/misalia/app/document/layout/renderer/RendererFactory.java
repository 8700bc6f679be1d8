package com.misalia.app.document.layout.renderer;

/**
 * Factory that creates a {@link SceneRenderer} for an {@link EditRequest}.
 */
public interface RendererFactory {
    /**
     * Each call receives one EditRequest carrying every input for the new renderer.
     */
    SceneRenderer create(EditRequest request);
}
