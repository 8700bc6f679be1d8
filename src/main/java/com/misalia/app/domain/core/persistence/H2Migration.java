package com.misalia.app.domain.core.persistence;

import com.misalia.app.common.permission.PermissionCheckerFactory;
import com.misalia.basis.persistence.UpgradeStep;
import com.misalia.basis.util.logging.Logger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Base class for steps on an H2 database. It sets cache and LOB options before the chain runs, and
 * it runs scripts with the transaction log switched off.
 */
public abstract class H2Migration extends MigrationStep {

    @SuppressWarnings("unused")
    private static final Class ownerClass = H2Migration.class;

    protected static final Logger logger = new Logger(ownerClass);

    /**
     * 256 KiB. H2 stores LOBs up to this length inline.
     */
    private static int maxInplaceLobLength = 256 * 1024;

    private static final String[] logOffStatements = new String[]{
            "SET LOG 0;"
    };

    private static final String[] logOnStatements = new String[]{
            "SET LOG 2;"
    };

    @Inject
    static CacheSizeConfig cacheSizeConfig;

    protected H2Migration(String currentVersion, String nextVersion, UpgradeStep nextStep) {
        super(currentVersion, nextVersion, nextStep);
    }

    @Override
    public final void initialize(Connection connection) {
        try {
            List<String> statements = new ArrayList<>();
            statements.add("SET CACHE_SIZE " + cacheSize() + ";");
            statements.add("SET MAX_LENGTH_INPLACE_LOB " + maxInplaceLobLength + ";");
            statements.add("SET COMPRESS_LOB NO;");
            executeStatements(connection, statements.toArray(new String[0]));

        } catch (SQLException e) {
            System.out.println("Initializing Variables in H2 DB.");
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    void runScripts(Connection connection, PermissionCheckerFactory permissionCheckerFactory) throws SQLException {
        // Turning H2 logging off.
        executeStatements(connection, logOffStatements);

        try {
            super.runScripts(connection, permissionCheckerFactory);
        } finally {
            // Turning H2 logging back on.
            executeStatements(connection, logOnStatements);
        }
    }

    /**
     * Returns 0 if the count query returns no row.
     */
    protected long countRows(Connection connection, String tableName) throws SQLException {
        String sql = "SELECT COUNT(*) FROM " + tableName;

        try (Statement statement = connection.createStatement(); ResultSet resultSet = statement.executeQuery(sql)) {
            if (resultSet.next()) {
                return resultSet.getLong(1);
            } else return 0;
        }
    }

    private int cacheSize() {
        // A positive configured size takes precedence. Zero or a negative value falls back to a
        // size derived from the JVM's maximum heap.
        int providedSize = cacheSizeConfig.cacheSize();
        if (providedSize > 0)
            return providedSize;

        return computeCacheSize(
                toKilobytes(Runtime.getRuntime().maxMemory())
        );
    }

    /**
     * Returns a size in kilobytes, rounded down to a power of two and never below 1. A 1 GiB heap
     * (1,048,576 KB) gives 262,144. A 768 MiB heap gives 196,608, rounded down to 131,072. 3 GiB
     * is capped at 524,288, and 200 MiB is capped at 65,536.
     */
    static int computeCacheSize(long availableMemoryKilobytes) {
        // To determine the cache size based on the available memory
        // If available memory is 256 MB or more, let's use 25% of the available memory limited to 512 MB at most.
        // If available memory is less than 256 MB, let's use 50% of the available memory limited to 64 MB at most.
        int rawSize;
        if (availableMemoryKilobytes >= 256 * 1024) {
            rawSize = (int)Math.min((availableMemoryKilobytes / 4), 512 * 1024);
        } else {
            rawSize = (int)Math.min((availableMemoryKilobytes / 2), 64 * 1024);
        }

        // Calculate the maximum power of 2 that is less than or equal to the given rawSize.
        int maximumPowerOfTwo = 1;
        // rawSize is at most 524,288, so doubling cannot overflow.
        while (maximumPowerOfTwo * 2 <= rawSize)  {
            maximumPowerOfTwo *= 2;
        }

        logger.logValue("H2 cache size", maximumPowerOfTwo);

        return maximumPowerOfTwo; // Kilobytes
    }

    private static long toKilobytes(long bytes) {
        return bytes / 1024;
    }

}
