/*
 * Checks that a structure set on one holder is written to a cache file under the user's home and
 * read back by a fresh holder for the same application, while a holder for another application
 * reads nothing. The test points the user.home system property at a temporary directory before any
 * holder is made, and restoreHome puts the property back after each test. Before building the
 * second holder it waits for the cache file to appear.
 */
package com.misalia.app.uimodel.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.ledger.SectionType;
import com.misalia.app.common.ledger.VersionTable;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.domain.core.ledger.AuthorityFile;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.label.Label;

import java.io.File;
import java.nio.file.Path;
import java.util.Collections;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The application models' metadata cache: an application's structure, once stored, is what the
 * next holder of that application reads back (the next session); another application has none.
 */
class EntryHolderTest {

    @TempDir
    Path home;

    /**
     * Read when the test instance is built, before the test method changes the property, so
     * restoreHome gets back the real value.
     */
    private final String userHome = System.getProperty("user.home");

    /** The tests after this one in the same JVM keep the user's home (their preferences live there). */
    @AfterEach
    void restoreHome() {
        System.setProperty("user.home", userHome);
    }

    @Test
    void storedStructureIsReadBackForItsApplicationOnly() throws Exception {
        // Set before any holder exists, so whatever path a holder derives from user.home falls
        // inside the temporary directory.
        System.setProperty("user.home", home.toString());
        // A random id means no cached structure can exist yet, which is why the first read is
        // null.
        RecordRepository application = new AuthorityFile(UUID.randomUUID());
        Metadata structure = MetadataDiff.of(
                VersionTable.EMPTY.with(SectionType.PERIOD_STRUCTURE, Label.of("P"), "p1", 3),
                Collections.emptyMap(), Collections.emptyList(), Collections.emptyList());

        EntryHolder first = new EntryHolder();
        first.setApplication(application);
        assertNull(first.getStructure());
        first.setStructure(structure);
        assertSame(structure, first.getStructure());

        // The name is built from the application's string form; polling stops once the file exists
        // or after 100 tries of 100 ms, about 10 seconds at most.
        File file = new File(new File(home.toFile(), ".fusionplace"), "metadata_" + application + ".fpcache");
        for (int i = 0; i < 100 && !file.exists(); i++)
            Thread.sleep(100);
        assertTrue(file.exists());

        EntryHolder next = new EntryHolder();
        next.setApplication(application);
        // The second holder has to read the structure from storage rather than share the first
        // instance, so the check compares serialized forms, not identity.
        assertEquals(structure.serialize(), next.getStructure().serialize());

        EntryHolder other = new EntryHolder();
        // A second random id has no cache file, so nothing is read.
        other.setApplication(new AuthorityFile(UUID.randomUUID()));
        assertNull(other.getStructure());
    }
}
