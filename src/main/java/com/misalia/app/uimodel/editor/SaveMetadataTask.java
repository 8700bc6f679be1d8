package com.misalia.app.uimodel.editor;

import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.server.connection.info.ConnectionKey;

/**
 * Saves the metadata of a key to its cache file on its own thread.
 */
class SaveMetadataTask implements Runnable {
    final MetadataCache owner;
    final ConnectionKey key;
    final Metadata data;
    final Object lock;

    SaveMetadataTask(MetadataCache owner, ConnectionKey key, Metadata data, Object lock) {
        this.owner = owner;
        this.key = key;
        this.data = data;
        this.lock = lock;
    }

    @Override
    public void run() {
        MetadataCache.saveToFile(key, data, lock);
    }
}
