package com.misalia.core.i18n.entries;

/**
 * The value of an entry that an entry edit dialog offers for its title (an item of its choice
 * list).
 */
public interface EntryValue {
}
