package com.misalia.app.common.access.model;

import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * The access that a form of a package is given, named by the label of its access type.
 */
public interface AccessSetting extends Labeled, Serializable {
}
