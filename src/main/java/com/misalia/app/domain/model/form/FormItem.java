package com.misalia.app.domain.model.form;

import java.io.Serializable;

/**
 * A form of a package as the browser's edition screens select it.
 */
public interface FormItem extends Serializable {
}
