/*
 * Callback that receives the edition tree produced by an edition operation.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.command.ledger.edition.EditionTreeOperation;

interface EditionChangeListener {
    void onEditionChanged(EditionTreeOperation newEdition);
}
