package com.misalia.app.domain.model.entity;

import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * A participant as the client's lists offer it for choosing (route participants, a script's or an
 * edition's participant): named by its label, and sent back to the server in the requests made for it.
 */
public interface ServerUrlWindow extends Labeled, Serializable {
}
