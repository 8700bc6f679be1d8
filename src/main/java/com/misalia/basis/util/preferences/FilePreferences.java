/*
 * Stores string values in one properties file in a folder under the user's home directory, keeping
 * its state in static fields shared by every instance. forPackage loads the file once and returns
 * an instance whose keys get the package name as a prefix. getString re-reads the file when its
 * modification time has changed, and each write rewrites the whole file from memory. All access
 * goes through one static lock, so instances for different packages read and update the same
 * Properties object.
 */
package com.misalia.basis.util.preferences;

import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.codec.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

public class FilePreferences {

  private static final String FOLDER_SUFFIX = ".fusionplace";
  /**
   * Guards properties, file and lastModified for all instances; forPackage also holds the class
   * monitor while it takes this lock.
   */
  private static Object LOCK = new Object();
  /**
   * Stays null until the first forPackage call, which uses that null as the sign that load has not
   * run yet.
   */
  private static Properties properties;
  private static File file;
  /**
   * File timestamp recorded at the last read; reload compares it with the current one to skip
   * re-reading.
   */
  private static long lastModified;
  private final String keyPrefix;

  private FilePreferences(String packageName) {
    // Slashes become dots, e.g. "com/a/b" gives "com.a.b", so key "size" is stored as
    // "com.a.b.size".
    this.keyPrefix = packageName.replace('/', '.');
  }

  public String getString(String key, String defaultValue) {
    synchronized (LOCK) {
      reload();
      final String value = (String) properties.get(keyPrefix + "." + key);
      if (value == null) {
        return defaultValue;
      }
      return value;
    }
  }

  public void putString(String key, String value) {
    synchronized (LOCK) {
      // getString runs reload first, so the comparison is made against the file's current content;
      // an unchanged value leaves the file untouched.
      if (ByteUtils.equal((Object) getString(key, null), value)) {
        return;
      }
      // A null value deletes the key, so a later getString returns the caller's default.
      if (value == null) {
        properties.remove(keyPrefix + "." + key);
      } else {
        properties.put(keyPrefix + "." + key, value);
      }
      save();
    }
  }

  /** Removes every value of this package's node. */
  public void clear() {
    synchronized (LOCK) {
      reload();
      final String nodePrefix = keyPrefix + ".";
      boolean removed = false;
      // Iterates over a copied key array so entries can be removed from properties while looping.
      for (Object key : properties.keySet().toArray()) {
        // Matching on the prefix plus a dot keeps node "com.a" from removing keys of "com.ab".
        if (String.valueOf(key).startsWith(nodePrefix)) {
          properties.remove(key);
          removed = true;
        }
      }
      // The file is rewritten only when at least one key was removed.
      if (removed) {
        save();
      }
    }
  }

  // Keeps only the entries outside this package whose keys end with the given suffix.
  public void pruneScope(String scopePostfix) {
    synchronized (LOCK) {
      // Example with keyPrefix "p" and suffix ".s1": "q.k.s1" is kept, while "p.k.s1", "pz.k.s1"
      // (prefix matched without a dot) and "q.k.s2" are all dropped.
      final Properties newProperties = new Properties();
      for (Map.Entry e : properties.entrySet()) {
        // Entries whose key converts to null are not copied.
        final String key = TextUtils.toStringOrNull(e.getKey());
        if (key != null && !key.startsWith(keyPrefix) && key.endsWith(scopePostfix)) {
          newProperties.put(key, e.getValue());
        }
      }
      properties = newProperties;
      save();
    }
  }

  /**
   * Replaces the file's content with the whole in-memory set; lastModified is not updated here, so
   * the next reload compares against the timestamp from before this write.
   */
  private void save() {
    try {
      final OutputStream outputStream = new FileOutputStream(file);
      try {
        properties.store(outputStream, "fusion_place preferences.");
      } finally {
        // Closing in finally releases the file handle even when store throws.
        outputStream.close();
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Only the first call reads the file; later calls return new instances over the already loaded,
   * shared properties.
   */
  public static synchronized FilePreferences forPackage(String packageName) {
    synchronized (LOCK) {
      if (properties == null) {
        load();
      }
      return new FilePreferences(packageName);
    }
  }

  private static void load() {
    try {
      final File storageDirectory = new File(getStorageDirectory());

      if (!storageDirectory.exists()) {
        // mkdir creates only the last directory level, so the home directory itself must already
        // exist.
        storageDirectory.mkdir();
      }

      file = new File(storageDirectory, "fusionplace.properties");

      properties = new Properties();

      // Ensures the file exists before FileInputStream opens it, which would otherwise throw
      // FileNotFoundException.
      createFileIfMissing();

      final InputStream in = new FileInputStream(file);
      try {
        properties.load(in);
      } finally {
        in.close();
      }

      // Recording the timestamp lets the first getString skip a second read of an unchanged file.
      lastModified = file.lastModified();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Creates the file by storing the current properties, which are empty when called from load.
   */
  private static void createFileIfMissing() throws IOException {
    if (file.exists()) {
      return;
    }
    final OutputStream out = new FileOutputStream(file);
    try {
      properties.store(out, "fusion_place preferences.");
    } finally {
      out.close();
    }
  }

  // Re-reads the file when it was changed since the last load.
  private static void reload() {
    try {
      final long lastModified = file.lastModified();

      // File.lastModified returns 0 for a missing file, so zero always falls through, recreates
      // the file and reloads.
      if (lastModified != 0 && FilePreferences.lastModified == lastModified) {
        return;
      }

      createFileIfMissing();

      // Read after createFileIfMissing so the timestamp of a just recreated file is the one
      // recorded.
      FilePreferences.lastModified = file.lastModified();

      // Clearing first makes keys deleted from the file by another process disappear, since load
      // only adds entries.
      properties.clear();

      final InputStream in = new FileInputStream(file);
      try {
        properties.load(in);
      } finally {
        in.close();
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public static String getStorageDirectory() {
    // Joins the home directory and the folder name with "/".
    return System.getProperty("user.home") + "/" + FOLDER_SUFFIX;
  }
}
