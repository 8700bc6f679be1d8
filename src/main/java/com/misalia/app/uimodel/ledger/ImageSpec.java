package com.misalia.app.uimodel.ledger;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The spec of an image placed in a document, as the image page shows it in the design editor.
 */
public interface ImageSpec extends BindingNode {
}
