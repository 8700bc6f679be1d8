package com.misalia.app.common.data;

import java.io.Serializable;

/**
 * What a form gadget's view request sends to be saved: the gadget's document with the values
 * entered into it (a {@code document.Entry}).
 */
public interface ViewOptions extends Serializable {
}
