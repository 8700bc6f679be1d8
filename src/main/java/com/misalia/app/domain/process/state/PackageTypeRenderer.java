package com.misalia.app.domain.process.state;

import com.misalia.basis.ui.Displayable;

/**
 * The status of a package as the package table shows it.
 */
public interface PackageTypeRenderer extends Displayable {
}
