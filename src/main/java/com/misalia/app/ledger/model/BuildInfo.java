/*
 * Serves static build facts: version, build name, commit and build date are constants returned as
 * they are. The standard-edition flag is loaded once from a bundled resource during class
 * initialization and can then be overwritten, and getEditionName picks one of two edition names
 * from it. The schema version starts at the constant, can be set, and resetSchemaVersion restores
 * it.
 */
package com.misalia.app.ledger.model;

import com.misalia.basis.util.io.ResourceReader;

public final class BuildInfo {

	private static final String VERSION_NAME_PREMIUM_OR_STANDARD = "15.0.4-S135";

	private static final String PREMIUM_NAME = "fusion_place premium";

	private static final String STANDARD_NAME = "fusion_place standard";

	private static final String BUILD_NAME = "S135";

	private static final String COMMIT = "123a937063c1b2a6cee4262d6dafe5ee53a46b1b";
	private static final String BUILD_DATE = "2026-09-15T02:18:02Z";

	private static final int SCHEMA_VERSION = 3;

	private static boolean standard = loadStandardFlag();

	private static int schemaVersion = SCHEMA_VERSION;

	public static String getEditionName() {
		return standard
				? STANDARD_NAME
				: PREMIUM_NAME;
	}

	public static String getVersion() {
		return VERSION_NAME_PREMIUM_OR_STANDARD;
	}

	public static String getCommit() {
		return COMMIT;
	}

	public static String getBuildDate() {
		return BUILD_DATE;
	}

	public static String getBuildName() {
		return BUILD_NAME;
	}

	public static boolean isStandard() {
		return standard;
	}

	public static void setStandard(boolean standard) {
		BuildInfo.standard = standard;
	}

	public static int getSchemaVersion() {
		return schemaVersion;
	}

	public static void setSchemaVersion(int version) {
		schemaVersion = version;
	}

	public static void resetSchemaVersion() {
		schemaVersion = SCHEMA_VERSION;
	}

	// the bundled misc.txt resource holds the standard-edition flag
	private static boolean loadStandardFlag() {
		try {
			String content = ResourceReader.readText(BuildInfo.class.getClassLoader(), "misc.txt");
			// A null result, any exception, or any text other than "true" (case-insensitive, after
			// trimming) yields false, so the premium name is the default edition.
			return content == null
					? false
					: Boolean.parseBoolean(content.trim());
		}
		catch(Exception ignore) {
			return false;
		}
	}
}
