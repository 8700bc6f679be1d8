package com.misalia.app.document.layout.renderer;

import com.misalia.basis.server.ServerObject;
import com.misalia.basis.util.codec.Task;

/**
 * Renderer produced by a {@link RendererFactory}.
 */
public interface SceneRenderer extends ServerObject, Task {
}
