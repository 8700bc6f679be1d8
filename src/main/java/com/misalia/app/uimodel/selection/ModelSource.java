package com.misalia.app.uimodel.selection;

/**
 * The log that the contributor's status list reports its batch action to: told when the batch
 * starts, of each row's results, and when it ends.
 */
public interface ModelSource extends com.misalia.basis.config.Configuration {
}
