package com.misalia.app.uimodel.editor;

import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.server.connection.info.ConnectionKey;
import com.misalia.basis.util.concurrent.FutureValue;

/**
 * Loads the cached metadata of a key on its own thread into the waiting value.
 */
class LoadMetadataTask implements Runnable {
    final FutureValue<Metadata> loader;
    final ConnectionKey key;
    final Object lock;

    LoadMetadataTask(FutureValue<Metadata> loader, ConnectionKey key, Object lock) {
        this.loader = loader;
        this.key = key;
        this.lock = lock;
    }

    @Override
    public void run() {
        MetadataCache.loadFromFile(loader, key, lock);
    }
}
