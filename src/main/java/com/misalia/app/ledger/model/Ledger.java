/*
 * Declares the ledger service: look up LicenseInfo entries by tag or identity, obtain an editable
 * MutableEntry and commit it back, or set an entry's active flag by tag.
 */
package com.misalia.app.ledger.model;

import com.misalia.basis.service.Service;

import java.util.List;

/**
 * Access to the ledger's entries and identities.
 */
public interface Ledger extends Service {

    List<LicenseInfo> getEntries();

    LicenseInfo entryFor(LicenseTag tag);

    Identity identityNamed(String name);

    LicenseInfo entryOf(Identity identity);

    MutableEntry mutableEntryOf(Identity identity);

    LicenseInfo commitEntry(MutableEntry entry);

    void updateEntry(LicenseTag tag, boolean active);

}
