package com.misalia.app.common.state;

import com.misalia.app.common.render.RenderHints;

/**
 * The settings that a form gadget shows its documents under: what the client holds of the open
 * application (a {@code metadata.MetadataInfo}), which each document request names.
 */
public interface ViewSettings extends RenderHints {
}
