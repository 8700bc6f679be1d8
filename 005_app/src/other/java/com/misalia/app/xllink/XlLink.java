/*
 * Starts Excel with the bundled add-in and ribbon files loaded. It first makes sure the local file
 * store holds read-only copies that match the bundled resources, using MD5 to compare them. It
 * then fills a VBScript template with paths, messages and caller values, and runs that script
 * through cscript. When the script finishes, the exit code becomes either an error message or
 * OK_RESULT.
 */
package com.misalia.app.xllink;

import com.misalia.app.uimodel.file.LocalFileStore;
import com.misalia.core.message.Message;
import com.misalia.core.message.MessageException;
import com.misalia.core.util.io.FileUtil;
import com.misalia.core.util.io.HashUtil;
import com.misalia.core.util.io.ResourceUtil;
import com.misalia.core.util.io.TextFormat;
import com.misalia.core.util.text.TextUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

public final class XlLink {

    private static final String XLA_FILE_NAME = "fp-excel-link.xla";
    private static final String RIBBON_FILE_NAME = "fp-excel-link-ribbon.xlam";

    private static final Message OK_RESULT = XlLinkMessages.INSTANCE.get("003");
    private static final Message MESSAGES = XlLinkMessages.INSTANCE.get("004");


    public static Message openExcel(String serverUrl, Locale locale) {
        // Empty strings mean the template-file and parameter placeholders are simply removed from
        // the script.
        return launchExcel(serverUrl, "", "", locale);
    }

    public static Message launchExcel(String serverUrl, String templateFile, String paramValues, Locale locale) {
        try {
            LocalFileStore store = new LocalFileStore();
            // Both files must exist before the script is written, because their absolute paths are
            // inserted into it.
            File xla = prepareFile(store, XLA_FILE_NAME);
            File ribbon = prepareFile(store, RIBBON_FILE_NAME);
            File vbsScript = store.createTemp("launch_excel", ".vbs");
            // The replacements chain from the innermost call outward, so a value inserted early,
            // such as templateFile, is still scanned by every later replacement.
            FileUtil.writeText(vbsScript,
                    TextUtil.replace(TextUtil.replace(TextUtil.replace(TextUtil.replace(TextUtil.replace(
                    TextUtil.replace(TextUtil.replace(TextUtil.replace(TextUtil.replace(
                    ResourceUtil.readText(XlLink.class, "LaunchExcel.txt"),
                    "[@product-name]", "fusion_place"),
                    "[@template-file]", templateFile),
                    "[@xlink-file-path]", xla.getAbsolutePath()),
                    "[@xlink-file-name]", XLA_FILE_NAME),
                    "[@ribbon-file-path]", ribbon.getAbsolutePath()),
                    "[@ribbon-file-name]", RIBBON_FILE_NAME),
                    "[@msg-add-in-locked]", MESSAGES.getText(locale)),
                    "[@server-url]", serverUrl),
                    "[@set-param-values]", paramValues), TextFormat.WINDOWS);
            String scriptPath = vbsScript.getAbsolutePath();
            String command = "cscript \"" + scriptPath + "\"";
            // The waitFor below blocks the caller until cscript exits, so launchExcel returns only
            // after the script ends.
            Process process = Runtime.getRuntime().exec(command);
            try {
                // exit codes 4 and 8 of the launch script are reported as errors
                switch (process.waitFor()) {
                    case 4:
                        throw new MessageException(XlLinkMessages.INSTANCE.get("001"));
                    case 8:
                        throw new MessageException(XlLinkMessages.INSTANCE.get("002"));
                    // Any other exit code, including 0, leads to OK_RESULT.
                    default:
                        break;
                }
            } catch (InterruptedException ex) {
                // nothing to do
            }
        } catch (IOException ex) {
            // Callers therefore see only unchecked exceptions or MessageException, never a checked
            // IOException.
            throw new RuntimeException(ex);
        }
        // This line is also reached when waitFor is interrupted, because that catch does nothing.
        return OK_RESULT;
    }

    /**
     * Checked exceptions from hashing and writing escape without a throws clause, and at runtime
     * an IOException is still caught by launchExcel's handler.
     */
    @SneakyThrows
    private static File prepareFile(LocalFileStore store, String fileName) {
        File file = store.find(fileName);
        // No stored copy yet, so the resource is copied in and marked read-only.
        if (file == null) {
            file = store.create(fileName);
            FileUtil.write(file, ResourceUtil.open(XlLink.class, fileName));
            file.setReadOnly();
        } else {
            String fileHash = HashUtil.digest(new FileInputStream(file), "md5");
            // The resource is opened again here because the digest consumes the stream, and the
            // write below needs a fresh one.
            String resourceHash = HashUtil.digest(ResourceUtil.open(XlLink.class, fileName), "md5");
            // replace the stored copy when it differs from the bundled resource
            if (!fileHash.equals(resourceHash)) {
                // The old copy is deleted and recreated, so the new copy ends up in the same
                // read-only state as a first-time copy.
                file.delete();
                file = store.create(fileName);
                FileUtil.write(file, ResourceUtil.open(XlLink.class, fileName));
                file.setReadOnly();
            }
        }
        // The file returned is either an unchanged matching copy or a freshly written one.
        return file;
    }

}
