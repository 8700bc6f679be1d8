package com.misalia.basis.util.io;

import com.misalia.basis.util.codec.ProgramConsistencyException;
import com.misalia.basis.util.codec.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 *
 * File utilities
 *
 */
public final class FileUtil {


    /**
     * Private constructor
     */
    private FileUtil() {

    }

    public static String sanitizeFileName(final String fileName) {

        if (null == fileName) {
            return null;
        }

        // Each of these characters becomes '-', so "a/b:c" gives "a-b-c". All other characters
        // pass through unchanged.
        final char[] instable = new char[]{'\\', '/', ':', '*', '?', '\"', '<', '>', '|'};

        String ret = fileName;

        for (final char c : instable) {
            ret = ret.replace(c, '-');
        }

        return ret;

    }

    /**
     * Write the binary data to the file.
     *
     * @param file   File
     * @param source binary data
     */
    public static void writeToFile(final File file, final InputStream source) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // copyStream closes both source and the file stream once copying completes.
            StreamUtil.copyStream(source, out);
        } catch (final FileNotFoundException e) {
            // Both failures, including a path that cannot be opened, are rethrown unchecked
            // together with the path.
            throw new ProgramConsistencyException(FileUtil.class, "writeToFile",
                    e, "Path name:" + file);
        } catch (final IOException e) {
            throw new ProgramConsistencyException(FileUtil.class, "writeToFile",
                    e, "Path name:" + file);
        } finally {
            IoUtil.close(source);
            IoUtil.close(out);
        }

    }

    /**
     * Write the Unicode string in UTF-8 encoding to the file.
     *
     * @param file File
     * @param s    string
     */
    public static void writeToFile(final File file, final String s) {
        FileUtil.writeToFile(file, s, TextUtils.UTF_8);
    }

    /**
     * Write the Unicode string to the file, with the specified character encoding to the file.
     *
     * @param file   File
     * @param s      string
     * @param cs character encoding
     */
    private static void writeToFile(final File file, final String s, final Charset cs) {
        if (null == file) {
            throw new IllegalArgumentException("File for FileUtil.writeToFile() must not be null.");
        }

        Writer fileWriter = null;
        try {
            fileWriter = new OutputStreamWriter(new BufferedOutputStream(
                    new FileOutputStream(file)), cs);
            fileWriter.write(s);
        }

        catch (final FileNotFoundException e) {
            throw new ProgramConsistencyException(FileUtil.class, "writeToFile",
                    e, "Path name:" + file);
        } catch (final IOException e) {
            throw new ProgramConsistencyException(FileUtil.class, "writeToFile",
                    e, "Path name:" + file);
        } finally {
            try {
                if (null != fileWriter) {
                    // The flush pushes buffered bytes to the file before close. A failure here is
                    // also rethrown unchecked.
                    try {
                        fileWriter.flush();
                    } finally {
                        fileWriter.close();
                    }
                }
            } catch (final IOException e) {
                throw new ProgramConsistencyException(FileUtil.class, "writeToFile",
                        e, "Path name:" + file);
            }
        }
    }

    /**
     * Read the Unicode string in UTF-8 encoding from the file.
     *
     * @param file File
     * @return string
     */
    public static String readFromFile(final File file) {
        // Java's UTF-8 decoder keeps a leading BOM in the text, and this path does not call
        // skipBom.
        return FileUtil.readFromFile(file, TextEncoding.UTF8);
    }

    /**
     * Read the Unicode string with the specified character encoding from the file.
     *
     * @param file     File
     * @param encoding character encoding
     * @return string
     */
    private static String readFromFile(final File file,
                                       final TextEncoding encoding) {
        if (null == file) {
            throw new IllegalArgumentException("File for FileUtil.readFromFile() must not be null.");
        }

        if (null == encoding) {
            throw new IllegalArgumentException("Encoding for FileUtil.readFromFile() must not be null.");
        }

        Reader reader = null;

        try {
            BufferedInputStream input = new BufferedInputStream(
                    new FileInputStream(file));
            reader = new InputStreamReader(input, encoding.getCharset());
            // readString rethrows read failures unchecked, so only FileNotFoundException is caught
            // here.
            return StreamUtil.readString(reader);
        } catch (final FileNotFoundException e) {
            throw new ProgramConsistencyException(FileUtil.class, "readFromFile",
                    e, "Path name:" + file);
        } finally {
            try {
                if (null != reader) {
                    // This is also reached after readString has already closed the reader.
                    reader.close();
                }
            } catch (final IOException e) {
                throw new ProgramConsistencyException(FileUtil.class, "readFromFile",
                        e, "Path name:" + file);
            }
        }
    }


    /**
     * Max number of attempts made to create a temp directory by
     * {@link FileUtil#createTempDirectory}.
     */
    private static final int MAX_CREATE_ATTEMPTS = 10000;

    /**
     * Create a temp directory and return a proper reference to it.
     *
     * @return the caller must delete this temp directory by FileUtil.deleteRecursively()
     */
    public static File createTempDirectory() {

        final File baseDir = new File(System.getProperty("java.io.tmpdir"));
        // Names have the form <millis>-<counter> under java.io.tmpdir. mkdir returns false when
        // the name already exists, so the next counter is tried, up to 10000 times.
        final String baseName = System.currentTimeMillis() + "-";

        for (int counter = 0; counter < MAX_CREATE_ATTEMPTS; counter++) {
            final File tempDir = new File(baseDir, baseName + counter);
            if (tempDir.mkdir()) {
                return tempDir;
            }
        }
        throw new IllegalStateException("Failed to create directory within "
                + MAX_CREATE_ATTEMPTS + " attempts (tried " + baseName
                + "0 to " + baseName + (MAX_CREATE_ATTEMPTS - 1) + ')');

    }

    /**
     * Delete the target file or directory recursively.
     *
     * @param target the file or directory to delete.
     */
    public static void deleteRecursively(final File target) {
        if (target.isDirectory()) {
            // Children are deleted first because File.delete fails on a non-empty directory. The
            // results of delete are ignored.
            for (final File subFile : target.listFiles()) {
                FileUtil.deleteRecursively(subFile);
            }
        }
        target.delete();

    }

    /**
     * Remove BOM from the InputStream for a text with specified {@link TextEncoding} of the text.
     *
     * @param source source of the data
     * @param enc    type of encoding
     * @return InputStream which discards the BOM if it was present, otherwise returns original
     *         InputStream
     * @throws IOException
     */
    public static InputStream skipBom(final InputStream source, final TextEncoding enc) throws IOException {

        // Only the UTF-8 encodings are checked. For any other encoding the stream is returned
        // unchanged, with its BOM still in place.
        if (enc != TextEncoding.UTF8 && enc != TextEncoding.UTF8_BOM) {
            return source;
        }

        final byte[] bom = TextEncoding.UTF8_BOM.getBom();
        // The pushback capacity equals the BOM length so the whole prefix can be returned to the
        // stream.
        final PushbackInputStream pb = new PushbackInputStream(source, bom.length);

        final byte[] pref = new byte[bom.length];
        final int preadN = pb.read(pref);

        // An empty stream is returned as it is.
        if (preadN == -1) {
            // no more bytes.
            return pb;
        } else {
            boolean allMatched = true;
            for (int i = 0; i < bom.length; i++) {
                if (pref[i] != bom[i]) {
                    allMatched = false;
                    break;
                }
            }

            // A matching prefix stays consumed; otherwise exactly the bytes read are pushed back.
            if (!allMatched) {
                pb.unread(pref, 0, preadN);
            }

        }
        // Callers must read from the returned stream, because bytes have already been taken from
        // source.
        return pb;
    }

    /**
     * Writes BOM for a text with specified {@link TextEncoding}
     *
     * @param stream output stream
     * @param enc    type of encoding
     * @return OutputStream
     * @throws IOException
     */
    public static OutputStream writeBom(final OutputStream stream, final TextEncoding enc) throws IOException {
        // Encodings with an empty BOM write nothing. The same stream is returned for chaining.
        stream.write(enc.getBom());
        return stream;
    }

    /**
     * Writes the text to the file in the given charset.
     *
     * @param file File
     * @param text string
     * @param charset character encoding
     */
    public static void writeText(final File file, final String text, final Charset charset) {
        FileUtil.writeToFile(file, text, charset);
    }

    /** Writes the text to the file in the encoding (its BOM, where it has one, is not written). */
    public static void writeText(final File file, final String text, final TextEncoding encoding) {
        FileUtil.writeToFile(file, text, encoding.getCharset());
    }

    /** Writes the text to the file in the encoding the user chose. */
    public static void writeText(final File file, final String text, final Encoding encoding) {
        FileUtil.writeToFile(file, text, encoding.getCharset());
    }

    /** Writes the data to the file; the source is closed. */
    public static void writeStream(final File file, final InputStream source) {
        FileUtil.writeToFile(file, source);
    }

    /** Reads the file as UTF-8 text. */
    public static String read(final File file) {
        return FileUtil.readFromFile(file);
    }
}
