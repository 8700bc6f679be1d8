package com.misalia.app.api.model.definition;

import com.misalia.app.common.document.DocumentDefinition;

/**
 * A form of a package's form list, as a package reads its document definition.
 */
public interface DocumentItem {

    DocumentDefinition getDefinition();
}
