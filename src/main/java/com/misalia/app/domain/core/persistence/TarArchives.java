/*
 * Packs a file or directory tree into a tar stream and unpacks a tar stream into a target
 * directory, using Commons Compress with UTF-8 entry names. Packing walks the tree depth first,
 * writing each directory entry before its children, with names joined by slashes. Unpacking reads
 * entries in sequence, checks that each resolves inside the target, creates the directories it
 * needs and copies file data. Both public methods close the stream they are given.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.basis.util.io.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

public class TarArchives {

    private static final String pathSeparator = "/";

    public static void archive(File source, OutputStream output, boolean addRootName) throws IOException {
        TarArchiveOutputStream tar = new TarArchiveOutputStream(output, "UTF-8");
        // POSIX modes let names longer than the classic header allows, and oversized numeric
        // fields, go into PAX headers.
        tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
        tar.setBigNumberMode(TarArchiveOutputStream.BIGNUMBER_POSIX);

        // Closes tar, then output, also on failure; a close failure does not hide the first one.
        try (output; tar) {
            // With addRootName the source itself becomes the top entry. Without it only a
            // directory's children are added, so a plain file source yields an archive with no
            // entries.
            if (addRootName)
                addEntry(tar, "", source);
            else if (source.isDirectory()) {
                File[] files = source.listFiles();
                for (File file : files) {
                    addEntry(tar, "", file);
                }
            }
        }
    }

    private static void addEntry(TarArchiveOutputStream tar, String parentPath, File source) throws IOException {
        // Adds a slash only when needed: parent "" and name "a" give "a", parent "a" and child
        // "b.txt" give "a/b.txt", and a parent ending in "/" gets no second one.
        String entryName = parentPath + (parentPath.isEmpty() ? "" : parentPath.endsWith(pathSeparator) ? "" : pathSeparator) + source.getName();
        TarArchiveEntry entry = new TarArchiveEntry(source, entryName);
        tar.putArchiveEntry(entry);

        // A file's bytes must be written and its entry closed before the next entry is put.
        if (source.isFile()) {
            InputStream input = new FileInputStream(source);
            try {
                StreamUtil.pumpStream(input, tar);
                tar.closeArchiveEntry();
            } finally {
                input.close();
            }
        } else {
            // The directory entry is closed before recursing, because only one entry can be open
            // at a time.
            tar.closeArchiveEntry();
            File[] files = source.listFiles();
            for (File file : files) {
                addEntry(tar, entryName, file);
            }
        }
    }

    public static void extract(InputStream input, File target) throws IOException {
        TarArchiveInputStream tar = new TarArchiveInputStream(input, "UTF-8");
        try {
            // Each entry's data follows its header in the stream, so extractEntry must copy it
            // before getNextEntry moves on.
            TarArchiveEntry entry = tar.getNextEntry();
            while (entry != null) {
                extractEntry(tar, entry, target);
                entry = tar.getNextEntry();
            }
        } finally {
            tar.close();
        }
    }

    private static void extractEntry(TarArchiveInputStream tar, TarArchiveEntry entry, File target) throws IOException {
        // Every entry, nested ones included, is checked before anything is created.
        checkEntryName(target, entry.getName());
        if (entry.isDirectory()) {
            File directory = prepareDirectory(target, entry.getName());
            for (TarArchiveEntry e : entry.getDirectoryEntries()) {
                extractEntry(tar, e, directory);
            }
        } else {
            File file = prepareFile(target, entry.getName());
            OutputStream output = new FileOutputStream(file);
            try {
                StreamUtil.pumpStream(tar, output);
            } finally {
                output.close();
            }
        }
    }

    /**
     * Resolves both paths canonically after turning backslashes into slashes, and rejects names
     * that land outside the target. For example, "a/b" passes, while "../b" or "a/../../b" throws
     * IOException.
     */
    private static void checkEntryName(File parent, String entryName) throws IOException {
        File base = parent.getCanonicalFile();
        File resolved = new File(parent, entryName.replaceAll("\\\\", pathSeparator)).getCanonicalFile();
        if (!resolved.toPath().startsWith(base.toPath()))
            throw new IOException("Entry is outside of the target directory: " + entryName);
    }

    private static File prepareDirectory(File parent, String entryName) {
        File directory = new File(parent, entryName.replaceAll("\\\\", pathSeparator));
        makeDirectory(directory);
        return directory;
    }

    private static File prepareFile(File parent, String entryName) {
        File file = new File(parent, entryName.replaceAll("\\\\", pathSeparator));
        // Parent directories are created on demand, so a file listed before its directory still
        // extracts.
        ensureDirectory(file.getParentFile());
        return file;
    }

    private static void ensureDirectory(File directory) {
        if (directory == null)
            return;

        // Ancestors are created first, recursively, up to the first one that already exists.
        if (!directory.exists()) {
            // Make sure ancestors exists.
            ensureDirectory(directory.getParentFile());

            // Now ensure the directory itself exists.
            makeDirectory(directory);
        }
    }

    private static void makeDirectory(File directory) {
        directory.mkdirs();
    }
}
