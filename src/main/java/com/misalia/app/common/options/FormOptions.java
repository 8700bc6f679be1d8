package com.misalia.app.common.options;

import java.io.Serializable;

/**
 * The options that a form's document is asked for with (the browser form gadget).
 */
public interface FormOptions extends Serializable {
}
