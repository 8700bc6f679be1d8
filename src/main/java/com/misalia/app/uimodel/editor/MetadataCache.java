package com.misalia.app.uimodel.editor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Class to load and save metadata from and to a gzip-compressed cache file
 * in the user's home directory, one file per connection key.
 * <br/>
 * Loading starts in a separate thread as soon as a key is set; saving also
 * happens in a separate thread. Access to a cache file is serialized through
 * a lock object shared by all instances using the same key.
 */
public final class MetadataCache
    implements com.misalia.basis.util.lang.Provider<com.misalia.app.common.metadata.Metadata> {
    private static final Class ownClass = MetadataCache.class;
    private static final com.misalia.basis.util.logging.Logger logger
        = new com.misalia.basis.util.logging.Logger(ownClass);

    /**
     * A hidden directory for the application
     */
    private static final String appDirectoryName = ".appspace";

    /**
     * a prefix to recognize the metadata cache-files in a simple way
     */
    private static final String metadataPrefix = "metadata_";
    /**
     * a suffix to recognize the metadata cache-files in a simple way
     */
    private static final String cacheSuffix = ".fpcache";

    /**
     * The key used to load and save the cached metadata
     */
    private com.misalia.app.server.connection.info.ConnectionKey key;

    /**
     * The locks are shared across all instances of this class.
     */
    private static final Map<com.misalia.app.server.connection.info.ConnectionKey, Object> locks
        = new HashMap<>();
    private Object lock;

    /**
     * Provider of the metadata, either a pending asynchronous load or a fixed value
     */
    private com.misalia.basis.util.lang.Provider<com.misalia.app.common.metadata.Metadata> loader;

    /**
     * All instances share one lock object per key, so loads and saves of the same key's file do
     * not overlap. A null key gets an entry as well. Entries are never removed from the map.
     */
    public synchronized void setKey(com.misalia.app.server.connection.info.ConnectionKey key) {
        this.key = key;

        // get a lock for the current key
        synchronized (locks) {
            this.lock = locks.get(key);
            if (this.lock == null) {
                this.lock = new Object();
                locks.put(key, this.lock);
            }
        }

        // Without a key, reads return null at once and never wait.
        if (this.key == null) {
            // if there is no key, no metadata can be loaded
            this.loader = com.misalia.basis.util.lang.Providers.of(null);
        } else {
            // if there is a key, then an attempt to load the metadata is started in a separate thread
            com.misalia.basis.util.concurrent.FutureValue<com.misalia.app.common.metadata.Metadata> loaderTask
                = new com.misalia.basis.util.concurrent.FutureValue<>();
            // The loader is set before the thread starts. A read that follows right away waits for
            // this load.
            this.loader = loaderTask;
            startLoad(loaderTask, key, this.lock);
        }
    }


    /**
     * This holds the instance monitor while a pending load may be awaited, so the other
     * synchronized methods wait as well.
     */
    public synchronized com.misalia.app.common.metadata.Metadata getMetadata() {
        return loadMetadata();
    }


    /**
     * If the new data has the same summary as the current data, nothing is saved and the current
     * value is kept.
     */
    public synchronized void setMetadata(com.misalia.app.common.metadata.Metadata data) {
        com.misalia.app.common.metadata.Metadata currentData = loadMetadata();

        // there is nothing to do if references are identical
        if (data == currentData) {
            return;
        }

        if (currentData != null) {
            // skip writing the cache if the summary is unchanged
            if (data.getSummary().equals(currentData.getSummary())) {
                return;
            }
        }
        // the new value is returned immediately, without waiting for the save to finish
        this.loader = com.misalia.basis.util.lang.Providers.of(data);

        logger.log("Scheduling save started.");
        // The key and lock are captured now, so a later key change does not redirect this save.
        new Thread(new SaveMetadataTask(this, this.key, data, this.lock)).start();
        logger.log("Scheduling save finished.");
    }

    public void reset() {
    }


    /**
     * The result is null when no metadata could be loaded.
     */
    public synchronized com.misalia.app.common.metadata.MetadataSummary getSummary() {
        com.misalia.app.common.metadata.Metadata data = loadMetadata();
        if (data == null) {
            return null;
        }
        return data.getSummary();
    }

    /**
     * Returns the metadata provided by the current loader, waiting for a pending load if any.
     *
     * @return the metadata, or null
     */
    private com.misalia.app.common.metadata.Metadata loadMetadata() {
        return (com.misalia.app.common.metadata.Metadata) this.loader.get();
    }

    /**
     * Gets the name of the cache file for a given key.
     *
     * @param key the key of the metadata source
     * @return the name of the cache file
     */
    private static String cacheFileName(com.misalia.app.server.connection.info.ConnectionKey key) {
        // The name is built from the key's string form. For example, a key that prints as "k1"
        // gives "metadata_k1.fpcache".
        return metadataPrefix + key + cacheSuffix;
    }

    /**
     * Starts an asynchronous load of the metadata.
     *
     * @param loader a loader for the metadata
     * @param key the key of the metadata source
     * @param lock the lock for the key
     */
    private static void startLoad(com.misalia.basis.util.concurrent.FutureValue<com.misalia.app.common.metadata.Metadata> loader,
                                  com.misalia.app.server.connection.info.ConnectionKey key, Object lock) {
        logger.log("Scheduling load started.");
        new Thread(new LoadMetadataTask(loader, key, lock)).start();
        logger.log("Scheduling load finished.");
    }

    /**
     * Loads a metadata document from a local cache file.
     *
     * @param loader  the loader which receives the metadata loaded (or a null/exception if none could be loaded)
     * @param key the key of the metadata source
     * @param lock the lock for the key
     */
    @SuppressWarnings("ConstantConditions")
    static void loadFromFile(com.misalia.basis.util.concurrent.FutureValue<com.misalia.app.common.metadata.Metadata> loader,
                             com.misalia.app.server.connection.info.ConnectionKey key, Object lock) {
        // The per-key lock keeps this read from overlapping a save of the same file. A missing or
        // unreadable file, as well as any error while reading or parsing, yields null. Other
        // runtime errors fail the loader instead.
        synchronized (lock) {
            try {
                logger.log("Loading started.");
                File cacheFile = cacheFile(key);

                if (!cacheFile.exists() || !cacheFile.canRead()) {
                    loader.set(null);
                } else {
                    Reader reader = null;
                    FileInputStream in = null;
                    try {
                        in = new FileInputStream(cacheFile);
                        reader = new InputStreamReader(new GZIPInputStream(
                            new BufferedInputStream(in)), com.misalia.basis.util.text.Strings.CHARSET);

                        com.misalia.app.common.metadata.MetadataDocument parser = com.misalia.app.common.metadata.MetadataDocument.parse(reader);
                        com.misalia.app.common.metadata.Metadata metadata = com.misalia.app.common.metadata.Metadata.from(null, parser);

                        loader.set(metadata);
                    } catch (Exception ex) {
                        System.out.println(ex.getMessage());
                        loader.set(null);
                    } finally {
                        try {
                            if (reader != null) {
                                reader.close();
                            } else if (in != null) {
                                in.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                logger.log("Loading finished.");
            } catch (RuntimeException e) {
                // if an exception occurs, the loader shall be notified
                loader.fail(e);
            }
        }
    }


    /**
     * Saves the metadata synchronously to the local cache file of the given key.
     *
     * @param key the metadata source key to create the cache file name from
     * @param data the metadata to be saved, if this is null, the method returns immediately
     * @param lock the lock for the key
     * @throws IllegalStateException if the metadata cannot be saved to the cache file
     */
    @SuppressWarnings("ConstantConditions")
    static synchronized void saveToFile(com.misalia.app.server.connection.info.ConnectionKey key, com.misalia.app.common.metadata.Metadata data,
                                                Object lock) {
        // the per-key lock serializes access to the cache file
        synchronized (lock) {
            // Being static synchronized, this also holds the class monitor, so saves run one at a
            // time across all keys. A null key or null data writes nothing.
            if (key == null || data == null) {
                return;
            }

            File file = cacheFile(key);
            Writer writer = null;
            try {
                // The document is built before the file is opened. If building it fails, the
                // existing file is left untouched.
                com.misalia.app.common.metadata.MetadataDocument parser = data.toDocument((com.misalia.app.common.metadata.MetadataSummary) null);
                // Opening the output stream truncates any existing cache file.
                writer = new OutputStreamWriter(new GZIPOutputStream(
                    new BufferedOutputStream(new FileOutputStream(file))), com.misalia.basis.util.text.Strings.CHARSET);
                parser.write(writer);
            } catch (Exception ex) {
                System.out.println( ex.getMessage());
                // The failure is thrown on the save thread, not to the caller of setMetadata.
                throw new IllegalStateException("Metadata could not be saved to \"" + file.getAbsolutePath() + "\".", ex);
            } finally {
                try {
                    if (writer != null) {
                        // Closing the writer also finishes the gzip stream. A file that is not
                        // closed is not a complete gzip file.
                        writer.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a file for a given key. This method only evaluates the key, therefore the file might not exist.
     *
     * @param key the key that uniquely identifies the metadata source
     * @return the File object representing the cache file
     */
    private static File cacheFile(com.misalia.app.server.connection.info.ConnectionKey key) {
        File appDirectory = appDirectory();
        return new File(appDirectory, cacheFileName(key));
    }

    /**
     * Returns a file representing the directory for the application files, creating it if needed.
     *
     * @return a {@link java.io.File} object representing the app directory
     */
    private static File appDirectory() {
        // Only the last directory level is created. The result of mkdir is not checked.
        File file = new File(
            System.getProperty("user.home"), appDirectoryName);
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    @Override
    public Object get() {
        return getMetadata();
    }

}
