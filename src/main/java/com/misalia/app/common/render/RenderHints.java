package com.misalia.app.common.render;

import java.io.Serializable;

/**
 * What a form gadget's document request tells the server of the application as the client holds
 * it: the versions of the metadata sections that it was read at (a {@code metadata.MetadataInfo}).
 */
public interface RenderHints extends Serializable {
}
