package com.misalia.app.domain.model.design;

import java.io.Serializable;

/**
 * A form of an application as the process designer offers it for a package.
 */
public interface FormItem extends Serializable {
}
