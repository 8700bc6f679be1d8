package com.misalia.app.domain.model.entity;

import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * A participant as the client's lists offer it for choosing (route participants, a script's or an
 * edition's participant): named by its label, and sent back to the server in the requests made for it.
 * It is the window that a {@code FormModel} lists its items for (the participant chosen in the list
 * beside it).
 */
public interface ServerUrlWindow extends WindowInfo, Labeled, Serializable, com.misalia.app.domain.model.scope.Dataset {
}
