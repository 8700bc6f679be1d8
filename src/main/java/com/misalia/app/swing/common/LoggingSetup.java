/*
 * Sets up file logging for one client run. configureLogging points Logback at a logback.xml in the
 * per-user data directory, copying a bundled template when it is absent; redirectStreams sends
 * System.err and System.out to append-mode files; deleteOldLogs prunes old files there. Every log
 * file name holds the server url argument and the date fixed when the class loads. A failure while
 * setting up logging or the redirected streams prints a stack trace and ends the process with
 * status 1, and configureLogging must run before anything that logs.
 */
package com.misalia.app.swing.common;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.DefaultJoranConfigurator;
import ch.qos.logback.core.joran.spi.JoranException;
import com.misalia.basis.util.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.LoggerFactory;

public final class LoggingSetup {
    public static final String serverUrlKey = "server_url";
    public static final String appDirName = ".fusionplace";
    private static final Class ownerClass =
            LoggingSetup.class;
    /**
     * Null until configureLogging succeeds; logProperty and deleteOldLogs throw
     * NullPointerException if called before that.
     */
    private static Logger logger;
    /**
     * Computed once when the class initialises, so every file of one run carries the same date
     * even if the run crosses midnight.
     */
    private static final String startDate = currentDate();

    public static void configure(String url) {

        configureLogging(url);

        redirectStreams(url);

        deleteOldLogs();

        // Each property is logged before and after the two setProperty calls, so the log shows
        // both the inherited and the forced values of http.maxRedirects and
        // sun.net.http.retryPost.
        logProperty("java.net.preferIPv4Stack");
        logProperty("java.net.useSystemProxies");
        logProperty("http.maxRedirects");
        logProperty("sun.net.http.retryPost");
        System.setProperty("http.maxRedirects", "3");
        System.setProperty("sun.net.http.retryPost", "false");
        logProperty("java.net.preferIPv4Stack");
        logProperty("java.net.useSystemProxies");
        logProperty("http.maxRedirects");
        logProperty("sun.net.http.retryPost");
    }

    private static void configureLogging(String url) {
        LoggerContext loggerContext =
                (LoggerContext)LoggerFactory.getILoggerFactory();

        DefaultJoranConfigurator configurator = new DefaultJoranConfigurator();
        configurator.setContext(loggerContext);

        // Clears any configuration Logback already holds, so only the logback.xml loaded below
        // applies.
        loggerContext.reset();

        File logFile = logFile("fusionplace", url, "log");
        // Set before configureByResource so that logback.xml can use the path as
        // ${fusionplace.log_path}, which Logback resolves from system properties.
        System.setProperty("fusionplace.log_path", logFile.getAbsolutePath());

        File dataDir = getDataDir();
        File logbackPropFile = new File(dataDir, "logback.xml");

        // create logback.xml from the bundled template on first run
        if (!logbackPropFile.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime; the
                // RuntimeException thrown then is not an IOException, so it escapes the catch
                // below rather than leading to an exit.
                if (!logbackPropFile.createNewFile()) {
                    throw new RuntimeException("cannot create " + logbackPropFile.getAbsolutePath());
                }
                try (InputStream is = ownerClass.getResourceAsStream("/logback-template.xml");
                     FileOutputStream out = new FileOutputStream(logbackPropFile)) {
                    assert is != null;
                    // Copies the bundled template byte for byte into the new file; both streams
                    // close when the block ends.
                    is.transferTo(out);
                }
            } catch (IOException ex) {
                // exitOnError ends the process with a failure status.
                exitOnError(ex);
            }
        }

        try {
            configurator.configureByResource(logbackPropFile.toURI().toURL());
            logger = new Logger(ownerClass);
        } catch (MalformedURLException | JoranException ex) {
            exitOnError(ex);
        }


    }

    private static void logProperty(String key) {
        logger.debug(key, System.getProperty(key));
    }

    /** The data directory, which the import log namer reads. */
    public static File getAppDir() {
        return getDataDir();
    }

    public static File getDataDir() {
        File home = new File(System.getProperty("user.home"));
        File dataDir = new File(home, appDirName);
        if (!dataDir.exists()) {
            dataDir.mkdir();
        }
        return dataDir;
    }


    private static void deleteOldLogs() {
        File dir = getDataDir();
        // Cutoff of 101 days: 1000L * 60 * 60 * 24 * 101 = 8,726,400,000 ms, beyond the int range,
        // which is why the first factor is a long.
        Date limit = new Date(System.currentTimeMillis() - (1000L * 60 * 60 * 24 * 101));
        logger.debug("limit = ", limit);
        File[] logFiles = dir.listFiles();
        if (logFiles == null) {
            return;
        }
        for (File file : logFiles) {
            if (file.isDirectory()) {
                continue;
            }
            String fileName = file.getName();
            // Only files matching one of the six prefix and suffix pairs are considered, for
            // example fusionplace-sysout.srv.yyyy-MM-dd.log or metadata_x.fpcache; any other file,
            // such as logback.xml, is skipped.
            if (!(fileName.startsWith("fusionplace-log4j.") && fileName.endsWith(".log")
                    || fileName.startsWith("fusionplace.") && fileName.endsWith(".log")
                    || fileName.startsWith("fusionplace-syserr.") && fileName.endsWith(".log")
                    || fileName.startsWith("fusionplace-sysout.") && fileName.endsWith(".log")
                    || fileName.startsWith("metadata_") && fileName.endsWith(".fpcache")
                    || fileName.startsWith("import-log_") && fileName.endsWith(".csv"))) {
                continue;
            }
            // File.lastModified returns 0 when the time cannot be read; such files get a null date
            // and are kept.
            Date modified = (file.lastModified() == 0L) ? null : new Date(file.lastModified());
            if ((modified != null) && modified.before(limit)) {
                file.delete();
                logger.debug(file.getName(),
                        "last modified", modified, "deleted");
            } else {
                logger.debug(file.getName(),
                        "last modified", modified, "kept");

            }
        }
    }

    private static void redirectStreams(String url) {

        // System.err is redirected before System.out; both append to the day's files, so several
        // runs on the same date share them.
        System.setErr(openLogStream("fusionplace-syserr", url, "log"));
        System.setOut(openLogStream("fusionplace-sysout", url, "log"));
    }

    private static PrintStream openLogStream(String prefix,
                                             String url, String suffix) {
        try {
            final File file = logFile(prefix, url, suffix);
            if (!file.exists()) {
                file.createNewFile();
            }
            final java.io.FileOutputStream log =
                    new java.io.FileOutputStream(file, true);
            return new PrintStream(log, false, "UTF8");
        } catch (IOException ex) {
            exitOnError(ex);
        }
        return null;
    }

    private static File logFile(String prefix,
                                String url, String suffix) {
        return new File(getDataDir(), logFileName(prefix, url, suffix));
    }

    private static String logFileName(String prefix,
                                      String url, String suffix) {
        // For prefix fusionplace, url srv and suffix log this gives
        // fusionplace.srv.yyyy-MM-dd.log, the shape that deleteOldLogs matches with its
        // fusionplace. and .log test.
        return prefix
                + "." + url
                + "." + startDate
                + "." + suffix;
    }

    private static String currentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(
                new Date());
    }


    private static void exitOnError(Exception ex) {
        ex.printStackTrace();
        System.exit(1);
    }

}
