/*
 * Adds a process-wide scope to the keys of a FilePreferences node, storing each key as "key.scope"
 * so one key holds a separate value per scope. The scope is a static field behind synchronized
 * accessors and is read once per call; while it is null, reads return the default and writes and
 * remove do nothing.
 */
package com.misalia.basis.util.preferences;

public final class ScopedPreferences {
  private final FilePreferences store;
  private static String scope;

  public static synchronized String getScope() {
    return scope;
  }

  public static synchronized void setScope(String s) {
    scope = s;
  }

  public ScopedPreferences(String s) {
    this.store = FilePreferences.forPackage(s);
  }

  public String getValue(String key, String defaultValue) {
    String current = getScope();
    if (current == null) {
      return defaultValue;
    }
    // Example: package "com.a", key "width", scope "u1" reads "com.a.width.u1".
    return store.getString(key + "." + current, defaultValue);
  }

  public void putValue(String key, String value) {
    String current = getScope();
    if (current != null) {
      store.putString(key + "." + current, value);
    }
  }

  public void remove() {
    String current = getScope();
    if (current == null) {
      return;
    }
    // pruneScope keeps only other packages' entries ending in ".scope", so this node's entries and
    // entries of every other scope leave the file.
    store.pruneScope("." + current);
  }
}
