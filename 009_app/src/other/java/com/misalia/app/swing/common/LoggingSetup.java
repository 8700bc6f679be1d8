/*
 * Sets up process-wide logging at start. It writes a Logback configuration into a folder under the
 * user's home if none is there, and configures Logback from it. It sends System.err and System.out
 * to dated files in that folder and deletes old log and cache files there. All file names share
 * one date stamp fixed when the class loads. logger stays null until configureLogback succeeds,
 * and cleanOldLogs and logProperty both use it, so initialize must run configureLogback first. Any
 * I/O or configuration failure ends the process through fail.
 */
package com.misalia.app.swing.common;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.DefaultJoranConfigurator;
import ch.qos.logback.core.joran.spi.JoranException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.LoggerFactory;

import com.misalia.core.util.logging.AuditLogger;

public final class LoggingSetup {

    public static final String serverUrlKey = "server_url";
    public static final String defaultServerUrl = "http://localhost:50000/fusionplace";

    private static final String appDirName = ".fusionplace";
    private static final Class ownerClass = LoggingSetup.class;

    private static AuditLogger logger;

    /**
     * Computed once at class load, so a run that crosses midnight keeps writing to files named for
     * its start day. The stream files of runs on the same day are appended to rather than
     * replaced.
     */
    private static final String startDate = todayStamp();

    public static void initialize(String programName) {

        // Must come first, because the steps after it log through logger, which only this step
        // assigns. A failure here is printed to the console, since the streams are not redirected
        // yet.
        configureLogback(programName);

        redirectStreams(programName);

        cleanOldLogs();

        // determine system properties to be logged
        logProperty("java.net.preferIPv4Stack");
        logProperty("java.net.useSystemProxies");
        logProperty("http.maxRedirects");
        logProperty("sun.net.http.retryPost");

        // set properties to new values
        System.setProperty("http.maxRedirects", "3");
        System.setProperty("sun.net.http.retryPost", "false");

        // Logged again after the change, so the log shows each value before and after. The first
        // two are not changed here and log the same value both times.
        logProperty("java.net.preferIPv4Stack");
        logProperty("java.net.useSystemProxies");
        logProperty("http.maxRedirects");
        logProperty("sun.net.http.retryPost");
    }

    private static void configureLogback(String programName) {

        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();

        DefaultJoranConfigurator configurator = new DefaultJoranConfigurator();
        configurator.setContext(context);

        // Drops whatever configuration Logback set up on its own before the file below is applied.
        context.reset();

        // Set before configureByResource reads logback.xml, so the configuration can refer to the
        // main log file path as a property.
        System.setProperty("fusionplace.log_path",
                logFile("fusionplace", programName, "log").getAbsolutePath());

        File logbackFile = new File(getAppDir(), "logback.xml");

        // If the file does not exist in the app directory, then create it, by reading the template
        // from the resources and saving it into the app directory
        if (!logbackFile.exists()) {
            try {
                // An existing logback.xml is never overwritten, so local edits survive. A false
                // result throws a RuntimeException, which the IOException catch below does not
                // handle.
                if (!logbackFile.createNewFile()) {
                    throw new RuntimeException("cannot create " + logbackFile.getAbsolutePath());
                }
                try (var asStream = ownerClass.getResourceAsStream("/logback-template.xml");
                     var out = new FileOutputStream(logbackFile)) {
                    assert(asStream != null);
                    asStream.transferTo(out);
                }
            }
            catch (IOException ioex) {
                fail(ioex);
            }
        }
        // Configure logback using our logback.xml in the fusionplace home...
        try {
            // logger is assigned only when configuration succeeds. On failure, fail exits, so
            // later code never runs with it null.
            configurator.configureByResource(logbackFile.toURI().toURL());
            logger = new AuditLogger(ownerClass);
        }
        catch (MalformedURLException | JoranException ex) {
            fail(ex);
        }
    }


    private static void logProperty(String name) {
        // System.getProperty returns null for an unset property, so null is what gets logged for
        // it.
        logger.log(name, System.getProperty(name));
    }

    public static File getAppDir() {

        // The folder is created on first use. The result of mkdir is ignored, so if the folder
        // cannot be made, creating files inside it later fails with an IOException that goes to
        // fail.
        var dir = new File(System.getProperty("user.home"), appDirName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    private static void cleanOldLogs() {

        var dir = getAppDir();
        // The cut-off is 101 days before now. 101 * 24 * 3600 is 8,726,400, which fits in an int,
        // and the 1000L factor makes the product 8,726,400,000 a long, so it does not overflow.
        var limit = new Date(System.currentTimeMillis() - 101 * 24 * 3600 * 1000L);
        logger.log("limit = ", limit);
        var children = dir.listFiles();
        // listFiles returns null when the folder cannot be listed, and nothing is cleaned then.
        if (children == null) {
            return;
        }
        for (var file: children) {
            if (file.isDirectory()) {
                continue;
            }
            var fileName = file.getName();
            // Only files matching one of these prefix and suffix pairs are candidates for
            // deletion; every other file is left alone. For example, the stream files from
            // openLogStream, named prefix.program.yyyy-MM-dd.log, match the syserr and sysout
            // pairs.
            if (!((fileName.startsWith("fusionplace-log4j.") && fileName.endsWith(".log"))
                || (fileName.startsWith("fusionplace.") && fileName.endsWith(".log"))
                || (fileName.startsWith("fusionplace-syserr.") && fileName.endsWith(".log"))
                || (fileName.startsWith("fusionplace-sysout.") && fileName.endsWith(".log"))
                || (fileName.startsWith("metadata_") && fileName.endsWith(".fpcache"))
                || (fileName.startsWith("import-log_") && fileName.endsWith(".csv")))) {
                continue;
            }
            // lastModified returns 0 when the time cannot be read. Such files get a null date and
            // are always kept.
            var lastModified = file.lastModified() == 0 ? null : new Date(file.lastModified());
            if (lastModified != null && lastModified.before(limit)) {
                file.delete();
                logger.log(file.getName(), "last modified", lastModified, "deleted");
            }
            else {
                logger.log(file.getName(), "last modified", lastModified, "kept");
            }
        }
    }

    private static void redirectStreams(String programName) {

        System.setErr(openLogStream("fusionplace-syserr", programName, "log"));
        System.setOut(openLogStream("fusionplace-sysout", programName, "log"));
    }

    private static PrintStream openLogStream(String prefix, String programName, String extension) {

        try {
            File file = logFile(prefix, programName, extension);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opened in append mode, so a restart on the same day adds to the same file instead of
            // truncating it.
            var out = new FileOutputStream(file, true);
            return new PrintStream(out, false, "UTF8");
        }
        catch (IOException ioex) {
            fail(ioex);
            // Never reached: fail calls System.exit, which does not return, so this return only
            // satisfies the compiler.
            return null;
        }
    }

    private static File logFile(String prefix, String programName, String extension) {

        var fileName = logFileName(prefix, programName, extension);
        return new File(getAppDir(), fileName);
    }

    private static String logFileName(String prefix, String programName, String extension) {

        // Example: prefix p, program editor and extension log give p.editor.yyyy-MM-dd.log, using
        // the start-day stamp.
        return prefix + "." + programName + "." + startDate + "." + extension;
    }

    private static String todayStamp() {

        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * The stack trace goes to System.err, which is the redirected file once redirectStreams has
     * run. The process then exits with status 1.
     */
    private static void fail(Exception ex) {
        ex.printStackTrace();
        System.exit(1);
    }
}
