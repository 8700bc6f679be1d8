/*
 * Upgrades the database schema in the wtm schema through one fixed chain of steps, oldest version
 * first. Each SchemaMigration holds a source version, a target version, an array of SQL statements
 * and the next step. Its migrate method runs its statements on the given connection and returns
 * that next step, so the returned step is the one that runs after it. The chain is built once in
 * static fields, from the newest step back to the oldest. Other MigrationStep types are linked in
 * between for work the plain statement arrays do not do. The public constructor yields a copy of
 * the oldest step.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.domain.core.persistence.MigrationStep;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Upgrade chain of the database schema: each step runs its own statements and
 * then hands over to the next step.
 */
public final class SchemaMigration extends H2Migration
{
  /**
   * Adds VIEW_ONLY as a nullable column, fills every existing row with FALSE, and only then makes
   * it NOT NULL, because adding a NOT NULL column without a default to a table that already has
   * rows would fail. Many arrays below repeat this add, fill, set NOT NULL pattern. The index on
   * (INACTIVE,VIEW_ONLY) comes last, once the column is filled.
   */
  private final static String[] userAccountViewOnlyStatements={
    "ALTER TABLE wtm.USER_ACCOUNT ADD VIEW_ONLY BOOLEAN NULL",
    "UPDATE wtm.USER_ACCOUNT SET VIEW_ONLY=FALSE",
    "ALTER TABLE wtm.USER_ACCOUNT "+
    "  ALTER COLUMN VIEW_ONLY SET NOT NULL",
    "CREATE INDEX USER_ACCOUNT_IX2 ON wtm.USER_ACCOUNT ( INACTIVE,VIEW_ONLY )"
  };

  /**
   * Statement order matters throughout this array. KEY becomes 'PUBLIC' for master editions and
   * 'WORKSPACE' for editions a SHARED_WORKSPACE row points at, so SHARED_WORKSPACE and MASTER can
   * be dropped only after those updates. GENERATION2 takes SCENARIO_ID by joining each
   * generation's original content through LEDGER_CONTENT to its LEDGER_INSTANCE. It skips
   * generations with null content, restarts VERSION at 0, and copies ORIGINAL_CONTENT_ID into
   * COMPRESSED_CONTENT_ID. The submission tables are recreated empty, with foreign keys added only
   * after all exist, since SUBMISSION_TRAY and SUBMISSION reference each other.
   */
  private final static String[] ledgerEditionMasterToKeyStatements={
    "DROP INDEX wtm.LEDGER_EDITION_IX1",
    "CREATE UNIQUE INDEX LEDGER_EDITION_IX1 ON wtm.LEDGER_EDITION ( APPLICATION_ID,KEY )",
    "UPDATE wtm.LEDGER_EDITION SET KEY='PUBLIC' WHERE MASTER=TRUE",
    "UPDATE wtm.LEDGER_EDITION SET KEY='WORKSPACE',NUMBER_OF_REFERENCES=0 WHERE EXISTS"+
    " ( SELECT * FROM wtm.SHARED_WORKSPACE AS W WHERE W.LEDGER_EDITION_ID = wtm.LEDGER_EDITION.ID) ",
    "DROP TABLE wtm.SHARED_WORKSPACE",
    "ALTER TABLE wtm.LEDGER_EDITION DROP COLUMN MASTER",

    "CREATE TABLE wtm.GENERATION2 "+
      "( VERSION INTEGER NOT NULL, GENERATION_NO INTEGER NOT NULL, CREATION_TIME TIMESTAMP NOT NULL, "+
      "CREATOR_NAME VARCHAR(50), CREATION_METHOD VARCHAR, ORIGINAL_CONTENT_ID BYTEA, COMPRESSED_CONTENT_ID BYTEA, "+
      "EDITION_ID BYTEA\tNOT NULL, SCENARIO_ID BYTEA\tNOT NULL, PRIMARY KEY (EDITION_ID,GENERATION_NO,SCENARIO_ID) )",
    "INSERT INTO wtm.GENERATION2(VERSION,GENERATION_NO,CREATION_TIME,CREATOR_NAME,CREATION_METHOD,ORIGINAL_CONTENT_ID,COMPRESSED_CONTENT_ID,EDITION_ID,SCENARIO_ID) "+
    "SELECT DISTINCT 0, G.GENERATION_NO, G.CREATION_TIME, G.CREATOR_NAME, G.CREATION_METHOD, G.ORIGINAL_CONTENT_ID, G.ORIGINAL_CONTENT_ID, G.EDITION_ID,  L.SCENARIO_ID "+
    "FROM wtm.GENERATION AS G, wtm.LEDGER_CONTENT AS C, wtm.LEDGER_INSTANCE AS L "+
    "WHERE G.ORIGINAL_CONTENT_ID = C.CONTENT_ID "+
    "  AND C.LEDGER_INSTANCE_ID = L.ID "+
    "  AND NOT (G.ORIGINAL_CONTENT_ID IS NULL)",
    "DROP TABLE wtm.GENERATION",
    "ALTER TABLE wtm.GENERATION2 RENAME TO wtm.GENERATION",
    "ALTER TABLE wtm.GENERATION ADD FOREIGN KEY (EDITION_ID) REFERENCES wtm.LEDGER_EDITION(id)",
    "ALTER TABLE wtm.GENERATION ADD FOREIGN KEY (SCENARIO_ID) REFERENCES wtm.SCENARIO(id)",
    "CREATE INDEX GENERATION_IX1 ON wtm.GENERATION (ORIGINAL_CONTENT_ID)",
    "CREATE INDEX GENERATION_IX2 ON wtm.GENERATION (COMPRESSED_CONTENT_ID)",

    "DROP TABLE wtm.SUBMISSION_ACTION",
    "DROP TABLE wtm.SUBMISSION",
    "DROP TABLE wtm.SUBMISSION_TRAY",
    "DROP TABLE wtm.WORKSPACE",
    "DROP TABLE wtm.MANAGEMENT_PROCESS",

    "CREATE TABLE wtm.MANAGEMENT_PROCESS\n"+
      "(\n"+
      "\tID\t\tBYTEA\tNOT NULL,\n"+
      "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
      "\tRELATIVE_PERIOD_LABEL\t\tVARCHAR(20)\tNOT NULL,\n"+
      "\tSTATUS\t\tINTEGER\tNOT NULL,\n"+
      "\tDEFINITION_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tFISCAL_YEAR_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tSNAPSHOT_DEFINITION_ID\t\tBYTEA\t,\n"+
      "\tPROCESS_DEF_EDITION_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tAPPLICATION_ID\t\tBYTEA\tNOT NULL,\n\n"+
      "\tPRIMARY KEY (ID)\n"+
      ")",
    "CREATE TABLE wtm.WORKSPACE\n"+
      "(\n"+
      "\tID\t\tBYTEA\tNOT NULL,\n"+
      "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
      "\tRESPONSIBILITY_KEYS\t\tVARCHAR\tNOT NULL,\n"+
      "\tLINE_ITEM_ALTERNATION_PERMISSION_ID\t\tINTEGER\tNOT NULL,\n"+
      "\tPARTICIPANT_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tMANAGEMENT_PROCESS_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tAPPLICATION_ID\t\tBYTEA\tNOT NULL,\n\n"+
      "\tPRIMARY KEY (ID)\n"+
      ")",
    "CREATE TABLE wtm.SUBMISSION_TRAY\n"+
      "(\n"+
      "\tID\t\tBYTEA\tNOT NULL,\n"+
      "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
      "\tSUBMISSION_COUNT\t\tINTEGER\tNOT NULL,\n"+
      "\tLATEST_SUBMISSION_ID\t\tBYTEA\t,\n"+
      "\tWORKSPACE_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tPACKAGE_DEF_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tAPPLICATION_ID\t\tBYTEA\tNOT NULL,\n\n"+
      "\tPRIMARY KEY (ID)\n"+
      ")",
    "CREATE TABLE wtm.SUBMISSION\n"+
      "(\n"+
      "\tID\t\tBYTEA\tNOT NULL,\n"+
      "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
      "\tSUBMISSION_SEQ\t\tINTEGER\tNOT NULL,\n"+
      "\tSTATUS\t\tINTEGER\tNOT NULL,\n"+
      "\tACTION_COUNT\t\tINTEGER\tNOT NULL,\n"+
      "\tCONTENT_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tTRAY_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tWORKSPACE_ID\t\tBYTEA\tNOT NULL,\n\n"+
      "\tPRIMARY KEY (ID)\n"+
      ")",
    "CREATE TABLE wtm.SUBMISSION_ACTION\n"+
      "(\n"+
      "\tID\t\tBYTEA\tNOT NULL,\n"+
      "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
      "\tTYPE\t\tINTEGER\tNOT NULL,\n"+
      "\tACTION_SEQ\t\tINTEGER\tNOT NULL,\n"+
      "\tEXECUTION_TIME\t\tTIMESTAMP\tNOT NULL,\n"+
      "\tCOMMENT\t\tVARCHAR\t,\n"+
      "\tEXECUTOR_NAME\t\tVARCHAR(50)\tNOT NULL,\n"+
      "\tSUBMISSION_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tEXECUTOR_PARTICIPANT_ID\t\tBYTEA\tNOT NULL,\n\n"+
      "\tPRIMARY KEY (ID)\n"+
      ")",

    "ALTER TABLE wtm.MANAGEMENT_PROCESS\n"+
      "    ADD FOREIGN KEY (DEFINITION_ID) REFERENCES wtm.MANAGEMENT_PROCESS_DEF(id);",
    "ALTER TABLE wtm.MANAGEMENT_PROCESS\n"+
      "    ADD FOREIGN KEY (FISCAL_YEAR_ID) REFERENCES wtm.FISCAL_YEAR(id);",
    "ALTER TABLE wtm.MANAGEMENT_PROCESS\n"+
      "    ADD FOREIGN KEY (SNAPSHOT_DEFINITION_ID) REFERENCES wtm.MANAGEMENT_PROCESS_DEF(id);",
    "ALTER TABLE wtm.MANAGEMENT_PROCESS\n"+
      "    ADD FOREIGN KEY (PROCESS_DEF_EDITION_ID) REFERENCES wtm.PROCESS_DEF_EDITION(id);",
    "ALTER TABLE wtm.MANAGEMENT_PROCESS\n"+
      "    ADD FOREIGN KEY (APPLICATION_ID) REFERENCES wtm.APPLICATION(id);",
    "CREATE UNIQUE INDEX MANAGEMENT_PROCESS_IX1 ON wtm.MANAGEMENT_PROCESS\n"+
      "(\n"+
      "\t\tDEFINITION_ID,FISCAL_YEAR_ID,RELATIVE_PERIOD_LABEL\n"+
      ");",
    "CREATE INDEX MANAGEMENT_PROCESS_IX2 ON wtm.MANAGEMENT_PROCESS\n"+
      "(\n"+
      "\t\tAPPLICATION_ID\n"+
      ");",

    "ALTER TABLE wtm.WORKSPACE\n"+
      "    ADD FOREIGN KEY (PARTICIPANT_ID) REFERENCES wtm.PARTICIPANT(id);",
    "ALTER TABLE wtm.WORKSPACE\n"+
      "    ADD FOREIGN KEY (MANAGEMENT_PROCESS_ID) REFERENCES wtm.MANAGEMENT_PROCESS(id);",
    "ALTER TABLE wtm.WORKSPACE\n"+
      "    ADD FOREIGN KEY (APPLICATION_ID) REFERENCES wtm.APPLICATION(id);",
    "CREATE UNIQUE INDEX WORKSPACE_IX1 ON wtm.WORKSPACE\n"+
      "(\n"+
      "\t\tMANAGEMENT_PROCESS_ID,\n"+
      "\t\tPARTICIPANT_ID\n"+
      ");",
    "CREATE INDEX WORKSPACE_IX2 ON wtm.WORKSPACE\n"+
      "(\n"+
      "\t\tPARTICIPANT_ID\n"+
      ");",

    "ALTER TABLE wtm.SUBMISSION_TRAY\n"+
      "    ADD FOREIGN KEY (LATEST_SUBMISSION_ID) REFERENCES wtm.SUBMISSION(id);\n",
    "ALTER TABLE wtm.SUBMISSION_TRAY\n"+
      "    ADD FOREIGN KEY (WORKSPACE_ID) REFERENCES wtm.WORKSPACE(id);\n",
    "ALTER TABLE wtm.SUBMISSION_TRAY\n"+
      "    ADD FOREIGN KEY (PACKAGE_DEF_ID) REFERENCES wtm.SUBMISSION_PACKAGE_DEF(id);\n",
    "ALTER TABLE wtm.SUBMISSION_TRAY\n"+
      "    ADD FOREIGN KEY (APPLICATION_ID) REFERENCES wtm.APPLICATION(id);",
    "CREATE UNIQUE INDEX SUBMISSION_TRAY_IX1 ON wtm.SUBMISSION_TRAY\n"+
      "(\n"+
      "\t\tWORKSPACE_ID,\n"+
      "\t\tPACKAGE_DEF_ID\n"+
      ");",

    "ALTER TABLE wtm.SUBMISSION\n"+
      "    ADD FOREIGN KEY (CONTENT_ID) REFERENCES wtm.SUBMISSION_CONTENT(id);\n",
    "ALTER TABLE wtm.SUBMISSION\n"+
      "    ADD FOREIGN KEY (TRAY_ID) REFERENCES wtm.SUBMISSION_TRAY(id);\n",
    "ALTER TABLE wtm.SUBMISSION\n"+
      "    ADD FOREIGN KEY (WORKSPACE_ID) REFERENCES wtm.WORKSPACE(id);",
    "CREATE UNIQUE INDEX SUBMISSION_IX1 ON wtm.SUBMISSION\n"+
      "(\n"+
      "\t\tTRAY_ID,SUBMISSION_SEQ\n"+
      ");",

    "ALTER TABLE wtm.SUBMISSION_ACTION\n"+
      "    ADD FOREIGN KEY (SUBMISSION_ID) REFERENCES wtm.SUBMISSION(id);\n",
    "ALTER TABLE wtm.SUBMISSION_ACTION\n"+
      "    ADD FOREIGN KEY (EXECUTOR_PARTICIPANT_ID) REFERENCES wtm.PARTICIPANT(id);",
    "CREATE UNIQUE INDEX SUBMISSION_ACTION_IX1 ON wtm.SUBMISSION_ACTION ( SUBMISSION_ID, ACTION_SEQ );",

    "ALTER TABLE wtm.WORKSPACE ADD SUBMITTER BOOLEAN NULL",
    "ALTER TABLE wtm.WORKSPACE ADD COMPILER BOOLEAN NULL",
    "UPDATE wtm.WORKSPACE SET SUBMITTER=TRUE",
    "UPDATE wtm.WORKSPACE SET COMPILER=TRUE",
    "ALTER TABLE wtm.WORKSPACE ALTER COLUMN SUBMITTER SET NOT NULL",
    "ALTER TABLE wtm.WORKSPACE ALTER COLUMN COMPILER SET NOT NULL",

    "CREATE TABLE wtm.PROCESS_TARGET_SCENARIO_DEF\n"+
      "(\n"+
      "\tID\t\tBYTEA\tNOT NULL,\n"+
      "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
      "\tSCENARIO_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tPROCESS_DEF_ID\t\tBYTEA\tNOT NULL,\n\n"+
      "\tPRIMARY KEY (ID)\n"+
      ");",

    "ALTER TABLE wtm.PROCESS_TARGET_SCENARIO_DEF ADD FOREIGN KEY (SCENARIO_ID) REFERENCES wtm.SCENARIO(id);",
    "ALTER TABLE wtm.PROCESS_TARGET_SCENARIO_DEF ADD FOREIGN KEY (PROCESS_DEF_ID) REFERENCES wtm.MANAGEMENT_PROCESS_DEF(id);",
    "CREATE UNIQUE INDEX "+
      "PROCESS_TARGET_SCENARIO_DEF_IX1 ON wtm.PROCESS_TARGET_SCENARIO_DEF ( PROCESS_DEF_ID,SCENARIO_ID );",

    "CREATE TABLE wtm.SUBMISSION_PATH\n"+
      "(\n"+
      "\tID\t\tBYTEA\tNOT NULL,\n"+
      "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
      "\tLEAF_SUBMITTER_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tSUBMITTEE_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tROUTE_DEF_ID\t\tBYTEA\tNOT NULL,\n\n"+
      "\tPRIMARY KEY (ID)\n"+
      ");",

    "ALTER TABLE wtm.SUBMISSION_PATH\n"+
      "    ADD FOREIGN KEY (LEAF_SUBMITTER_ID) REFERENCES wtm.PARTICIPANT(id);",
    "ALTER TABLE wtm.SUBMISSION_PATH\n"+
      "    ADD FOREIGN KEY (SUBMITTEE_ID) REFERENCES wtm.PARTICIPANT(id);",
    "ALTER TABLE wtm.SUBMISSION_PATH\n"+
      "    ADD FOREIGN KEY (ROUTE_DEF_ID) REFERENCES wtm.SUBMISSION_ROUTE_DEF(id);",
    "CREATE UNIQUE INDEX SUBMISSION_PATH_IX1 ON wtm.SUBMISSION_PATH\n"+
      "(\n"+
      "\t\tROUTE_DEF_ID,SUBMITTEE_ID,LEAF_SUBMITTER_ID\n"+
      ");",

    "ALTER TABLE wtm.SCENARIO ADD LEAF_PERIOD_UNIT_LABEL VARCHAR(20)"
  };

  /**
   * Creates an empty MASTER_MAINTENANCE_LOG2 whose SEQ is filled by AUTO_INCREMENT and which
   * requires LOGGED_TIME and LOG_CONTENT. DROP TABLE IF EXISTS first lets the step start from a
   * new table even when a table of that name is already present.
   */
  private final static String[] masterMaintenanceLog2CreateStatements={
    "DROP TABLE IF EXISTS wtm.MASTER_MAINTENANCE_LOG2",
    "CREATE TABLE wtm.MASTER_MAINTENANCE_LOG2\n"+
    "(\n"+
    "\tSEQ\t\t\t\t\t\t\t\t\tINT8\t\t\t\tNOT NULL AUTO_INCREMENT,\n"+
    "\tUSER_ACCOUNT_NAME\t\tVARCHAR(50)\t,\n"+
    "\tLOGGED_TIME\t\t\t\t\tTIMESTAMP\tNOT NULL,\n"+
    "\tAPPLICATION_LABEL\t\tVARCHAR(20)\t,\n"+
    "\tOBJECT_TYPE\t\t\t\t\tVARCHAR(50)\t,\n"+
    "\tOBJECT_TYPE_NAME\t\tVARCHAR\t\t\t,\n"+
    "\tOBJECT_LABEL\t\t\t\tVARCHAR(20)\t,\n"+
    "\tACTION_TYPE\t\t\t\t\tVARCHAR(10)\t,\n"+
    "\tLOG_CONTENT\t\t\t\t\tCLOB\t\t\tNOT NULL,\n"+
    "\tPRIMARY KEY (SEQ)\n"+
    ");"
  };

  private final static String[] masterMaintenanceLogCreateStatements={
    "DROP TABLE IF EXISTS wtm.MASTER_MAINTENANCE_LOG2",
    "CREATE TABLE wtm.MASTER_MAINTENANCE_LOG2\n"+
      "(\n"+
      "\tSEQ\t\t\t\t\t\t\t\t\tINT8\t\t\t\tNOT NULL AUTO_INCREMENT,\n"+
      "\tUSER_ACCOUNT_NAME\t\tVARCHAR(50)\t,\n"+
      "\tLOGGED_TIME\t\t\t\t\tTIMESTAMP\tNOT NULL,\n"+
      "\tAPPLICATION_LABEL\t\tVARCHAR(20)\t,\n"+
      "\tOBJECT_TYPE\t\t\t\t\tVARCHAR(50)\t,\n"+
      "\tOBJECT_TYPE_NAME\t\tVARCHAR\t\t\t,\n"+
      "\tOBJECT_LABEL\t\t\t\tVARCHAR(20)\t,\n"+
      "\tACTION_TYPE\t\t\t\t\tVARCHAR(10)\t,\n"+
      "\tLOG_CONTENT\t\t\t\t\tCLOB\t\t\tNOT NULL,\n"+
      "\tPRIMARY KEY (SEQ)\n"+
      ");",
    "DROP TABLE IF EXISTS wtm.MASTER_MAINTENANCE_LOG",
    "CREATE TABLE wtm.MASTER_MAINTENANCE_LOG\n"+
      "(\n"+
      "\tSEQ\t\t\t\t\t\t\t\t\tINT8\t\t\t\tNOT NULL AUTO_INCREMENT,\n"+
      "\tUSER_ACCOUNT_NAME\t\tVARCHAR(50)\t,\n"+
      "\tLOGGED_TIME\t\t\t\t\tTIMESTAMP\tNOT NULL,\n"+
      "\tAPPLICATION_LABEL\t\tVARCHAR(20)\t,\n"+
      "\tOBJECT_TYPE\t\t\t\t\tVARCHAR(50)\t,\n"+
      "\tOBJECT_TYPE_NAME\t\tVARCHAR\t\t\t,\n"+
      "\tOBJECT_LABEL\t\t\t\tVARCHAR(20)\t,\n"+
      "\tACTION_TYPE\t\t\t\t\tVARCHAR(10)\t,\n"+
      "\tLOG_CONTENT\t\t\t\t\tCLOB\t\t\tNOT NULL,\n"+
      "\tPRIMARY KEY (SEQ)\n"+
      ");"
  };

  /**
   * Final swap for the log tables. The old MASTER_MAINTENANCE_LOG is dropped before LOG2 is
   * renamed, since the rename cannot take a name that an existing table still holds.
   */
  private final static String[] masterMaintenanceLogRenameStatements={
    "DROP TABLE wtm.MASTER_MAINTENANCE_LOG",
    "ALTER TABLE wtm.MASTER_MAINTENANCE_LOG2 RENAME TO wtm.MASTER_MAINTENANCE_LOG"
  };

  /**
   * Prepares the rebuild of LEDGER_CONTENT. It creates a new table keyed by (CONTENT_ID,SEQUENCE)
   * with an index on LEDGER_INSTANCE_ID, plus the work table TEMP_LEDGER_CONTENT_KEY, whose
   * primary key adds KEY in front of the content key. Both tables are dropped first if present, so
   * a repeated run starts from empty tables.
   */
  private final static String[] ledgerContent2CreateStatements={
    "DROP TABLE IF EXISTS wtm.LEDGER_CONTENT2",
    "DROP TABLE IF EXISTS wtm.TEMP_LEDGER_CONTENT_KEY",
    "CREATE TABLE wtm.LEDGER_CONTENT2\n"+
      "(\n"+
      "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
      "\tCONTENT_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tSEQUENCE\t\tINTEGER\tNOT NULL,\n"+
      "\tVALUES\t\tBLOB\t,\n"+
      "\tLEDGER_INSTANCE_ID\t\tBYTEA\tNOT NULL,\n\n"+
      "\tPRIMARY KEY (CONTENT_ID,SEQUENCE)\n"+
      ");",
    "CREATE INDEX LEDGER_CONTENT2_IX1 ON wtm.LEDGER_CONTENT2\n"+
      "(\n"+
      "\t\tLEDGER_INSTANCE_ID\n"+
      ");",
    "CREATE TABLE wtm.TEMP_LEDGER_CONTENT_KEY(KEY INTEGER NOT NULL,CONTENT_ID BYTEA NOT NULL,SEQUENCE INTEGER NOT NULL, PRIMARY KEY (KEY, CONTENT_ID,SEQUENCE));"
  };

  /**
   * Inserts one row per LEDGER_CONTENT row, with a KEY derived from SEQUENCE and the ASCII codes
   * of the first and last character of CONTENT_ID, reduced MOD 256. For example, SEQUENCE 2 with
   * codes 65 and 66 gives 2*65*11 + 66*13 = 1430 + 858 = 2288, and 2288 MOD 256 = 240. For
   * non-negative operands the KEY therefore lies in 0..255.
   */
  private final static String[] ledgerContentKeyInsertStatements={
    "INSERT INTO wtm.TEMP_LEDGER_CONTENT_KEY(KEY,CONTENT_ID,SEQUENCE) "+
    "SELECT MOD(s.SEQUENCE * ASCII(s.CONTENT_ID) * 11 + ASCII(right(s.CONTENT_ID,1)) * 13, 256),CONTENT_ID,SEQUENCE FROM wtm.LEDGER_CONTENT AS s"
  };

  /**
   * Finishes the LEDGER_CONTENT rebuild. The work table and the old table are dropped, and then
   * LEDGER_CONTENT2 and its index take the old names. The old table must be gone before the
   * rename, and renaming the index keeps LEDGER_CONTENT_IX1 in line with the table name.
   */
  private final static String[] ledgerContentRenameStatements={
    "DROP TABLE wtm.TEMP_LEDGER_CONTENT_KEY",
    "DROP TABLE wtm.LEDGER_CONTENT",
    "ALTER TABLE wtm.LEDGER_CONTENT2 RENAME TO wtm.LEDGER_CONTENT",
    "ALTER INDEX wtm.LEDGER_CONTENT2_IX1 RENAME TO LEDGER_CONTENT_IX1"
  };

  /**
   * Adds APPLICATION_SPECIFIED with FALSE for every existing user. It then creates
   * APPLICATION_AUTHORITY with foreign keys to APPLICATION and USER_ACCOUNT and a unique index on
   * (APPLICATION_ID,USER_ID), which allows at most one authority row per user and application.
   */
  private final static String[] userAccountApplicationSpecifiedStatements={
    "ALTER TABLE wtm.USER_ACCOUNT ADD APPLICATION_SPECIFIED BOOLEAN NULL",
    "UPDATE wtm.USER_ACCOUNT SET APPLICATION_SPECIFIED=FALSE",
    "ALTER TABLE wtm.USER_ACCOUNT ALTER COLUMN APPLICATION_SPECIFIED SET NOT NULL",
    "CREATE TABLE wtm.APPLICATION_AUTHORITY\n"+
      "(\n"+
      "\tID\t\tBYTEA\tNOT NULL,\n"+
      "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
      "\tAUTHORIZED_AS_DESIGNER\t\tBOOLEAN\tNOT NULL,\n"+
      "\tAPPLICATION_ID\t\tBYTEA\tNOT NULL,\n"+
      "\tUSER_ID\t\tBYTEA\tNOT NULL,\n\n"+
      "\tPRIMARY KEY (ID)\n"+
      ");",
    "ALTER TABLE wtm.APPLICATION_AUTHORITY\n"+
      "    ADD FOREIGN KEY (APPLICATION_ID) REFERENCES wtm.APPLICATION(id);",
    "ALTER TABLE wtm.APPLICATION_AUTHORITY\n"+
      "    ADD FOREIGN KEY (USER_ID) REFERENCES wtm.USER_ACCOUNT(id);"+
    "CREATE UNIQUE INDEX APPLICATION_AUTHORITY_IX1 ON wtm.APPLICATION_AUTHORITY\n"+
      "(\n"+
      "\t\tAPPLICATION_ID,\n"+
      "\t\tUSER_ID\n"+
      ");"
  };

  /**
   * Adds FORM_PROTECTED to SUBMISSION_PACKAGE_DEF, FALSE for existing packages, along with
   * nullable Excel file columns. SUBMISSION_PACKAGE_XL is created before the foreign key from
   * PACKAGE_XL_ID, which needs it to exist. IN_CHARGE is added to PARTICIPANT_AUTHORITY, set FALSE
   * on existing rows before it becomes NOT NULL.
   */
  private final static String[] submissionPackageExcelStatements={
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD FORM_PROTECTED BOOLEAN NULL",
    "UPDATE wtm.SUBMISSION_PACKAGE_DEF SET FORM_PROTECTED=FALSE",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ALTER COLUMN FORM_PROTECTED SET NOT NULL",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD EXCEL_FILE_NAME VARCHAR",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD EXCEL_FILE_DIGEST BYTEA",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD PACKAGE_XL_ID BYTEA",

    "CREATE TABLE wtm.SUBMISSION_PACKAGE_XL\n"+
      "(\n"+
      "\tID\t\tBYTEA\tNOT NULL,\n"+
      "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
      "\tFILE\t\tBYTEA\tNOT NULL,\n\n"+
      "\tPRIMARY KEY (ID)\n"+
      ");",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF\n"+
      "    ADD FOREIGN KEY (PACKAGE_XL_ID) REFERENCES wtm.SUBMISSION_PACKAGE_XL(id);",
    "ALTER TABLE wtm.PARTICIPANT_AUTHORITY ADD IN_CHARGE BOOLEAN NULL",
    "UPDATE wtm.PARTICIPANT_AUTHORITY SET IN_CHARGE=FALSE",
    "ALTER TABLE wtm.PARTICIPANT_AUTHORITY ALTER COLUMN IN_CHARGE SET NOT NULL"
  };

  private final static String[] emptyStatementsV1404=new String[]{
  };

  private final static String[] emptyStatementsV170=new String[]{
  };

  /**
   * Collects the distinct (CONTENT_ID,LEDGER_INSTANCE_ID) pairs of LEDGER_CONTENT. The pairs are
   * first copied unchanged into CONTENT_KEY_TMP and then inserted with SELECT DISTINCT into
   * CONTENT_DISTINCT_KEY_TMP. DISTINCT is needed because that table's primary key on the pair
   * would reject the repeats that occur when one content has several rows. Only the first work
   * table is dropped; the distinct table is kept for generationTmpStatements.
   */
  private final static String[] contentKeyTmpStatements={
    "DROP TABLE IF EXISTS wtm.CONTENT_KEY_TMP",
    "CREATE TABLE wtm.CONTENT_KEY_TMP "+
      "( CONTENT_ID BYTEA NOT NULL, LEDGER_INSTANCE_ID BYTEA NOT NULL  )",
    "INSERT INTO wtm.CONTENT_KEY_TMP(CONTENT_ID,LEDGER_INSTANCE_ID) "+
      "SELECT "+
      " C.CONTENT_ID, C.LEDGER_INSTANCE_ID "+
      "FROM wtm.LEDGER_CONTENT AS C ",
    "DROP TABLE IF EXISTS wtm.CONTENT_DISTINCT_KEY_TMP",
    "CREATE TABLE wtm.CONTENT_DISTINCT_KEY_TMP "+
      "( CONTENT_ID BYTEA NOT NULL, LEDGER_INSTANCE_ID BYTEA NOT NULL, PRIMARY KEY (CONTENT_ID,LEDGER_INSTANCE_ID) )",
    "INSERT INTO wtm.CONTENT_DISTINCT_KEY_TMP(CONTENT_ID,LEDGER_INSTANCE_ID) "+
      "SELECT DISTINCT "+
      " C.CONTENT_ID, C.LEDGER_INSTANCE_ID "+
      "FROM wtm.CONTENT_KEY_TMP AS C ",
    "DROP TABLE wtm.CONTENT_KEY_TMP"
  };

  /**
   * Builds GENERATION_TMP, whose primary key gains FISCAL_YEAR_ID. Each generation is joined
   * through CONTENT_DISTINCT_KEY_TMP to the LEDGER_INSTANCE that holds its original content,
   * keeping only instances whose SCENARIO_ID equals the generation's, and takes that instance's
   * FISCAL_YEAR_ID. Joining the distinct pairs rather than LEDGER_CONTENT avoids one repeat per
   * content row, and SELECT DISTINCT removes the rest. The distinct table is dropped at the end,
   * so this array must run after contentKeyTmpStatements.
   */
  private final static String[] generationTmpStatements={
    "DROP TABLE IF EXISTS wtm.GENERATION_TMP",
    "CREATE TABLE wtm.GENERATION_TMP "+
      "( VERSION INTEGER NOT NULL, GENERATION_NO INTEGER NOT NULL, CREATION_TIME TIMESTAMP NOT NULL, "+
      "CREATOR_NAME VARCHAR(50), CREATION_METHOD VARCHAR, ORIGINAL_CONTENT_ID BYTEA, COMPRESSED_CONTENT_ID BYTEA, "+
      "EDITION_ID BYTEA NOT NULL, SCENARIO_ID BYTEA NOT NULL, FISCAL_YEAR_ID BYTEA NOT NULL, "+
      "PRIMARY KEY (EDITION_ID,GENERATION_NO,SCENARIO_ID,FISCAL_YEAR_ID) )",
    "INSERT INTO wtm.GENERATION_TMP(VERSION,GENERATION_NO,CREATION_TIME,CREATOR_NAME,CREATION_METHOD,ORIGINAL_CONTENT_ID,COMPRESSED_CONTENT_ID,EDITION_ID,SCENARIO_ID,FISCAL_YEAR_ID) "+
      "SELECT DISTINCT 0,"+
      " G.GENERATION_NO, G.CREATION_TIME, G.CREATOR_NAME, G.CREATION_METHOD, G.ORIGINAL_CONTENT_ID, G.ORIGINAL_CONTENT_ID, G.EDITION_ID, "+
      " G.SCENARIO_ID, "+
      " L.FISCAL_YEAR_ID "+
      "FROM wtm.GENERATION AS G,"+
      " wtm.CONTENT_DISTINCT_KEY_TMP AS C,"+
      " wtm.LEDGER_INSTANCE AS L "+
      "WHERE G.ORIGINAL_CONTENT_ID = C.CONTENT_ID "+
      "  AND C.LEDGER_INSTANCE_ID = L.ID "+
      "  AND G.SCENARIO_ID = L.SCENARIO_ID "+
      "  AND NOT (G.ORIGINAL_CONTENT_ID IS NULL)",
    "DROP TABLE wtm.CONTENT_DISTINCT_KEY_TMP"
  };

  /**
   * Swaps GENERATION_TMP in for GENERATION. The old table is dropped before the rename so the name
   * is free. Foreign keys to LEDGER_EDITION, SCENARIO and now FISCAL_YEAR are then restored, along
   * with the two content indexes.
   */
  private final static String[] generationReplaceStatements={
    "DROP TABLE wtm.GENERATION",
    "ALTER TABLE wtm.GENERATION_TMP RENAME TO wtm.GENERATION",
    "ALTER TABLE wtm.GENERATION ADD FOREIGN KEY (EDITION_ID) REFERENCES wtm.LEDGER_EDITION(id)",
    "ALTER TABLE wtm.GENERATION ADD FOREIGN KEY (SCENARIO_ID) REFERENCES wtm.SCENARIO(id)",
    "ALTER TABLE wtm.GENERATION ADD FOREIGN KEY (FISCAL_YEAR_ID) REFERENCES wtm.FISCAL_YEAR(id)",
    "CREATE INDEX GENERATION_IX1 ON wtm.GENERATION (ORIGINAL_CONTENT_ID)",
    "CREATE INDEX GENERATION_IX2 ON wtm.GENERATION (COMPRESSED_CONTENT_ID)"
  };

  /**
   * Drops both package indexes, adds a foreign key to MANAGEMENT_PROCESS_DEF, recreates IX1 on
   * (PROCESS_DEF_ID,SEQUENCE), and adds label, name and key columns. It then creates
   * SUBMISSION_PACKAGE_DELIV and fills it with (source, derived) pairs with VERSION 0. A pair is
   * added for each process P whose definition owns the source package and whose snapshot
   * definition owns the derived one, when both packages' form lists carry the same LABEL.
   */
  private final static String[] submissionPackageDefIndexStatements={
    "DROP INDEX wtm.SUBMISSION_PACKAGE_DEF_IX1;",
    "DROP INDEX wtm.SUBMISSION_PACKAGE_DEF_IX2;",

    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD FOREIGN KEY (PROCESS_DEF_ID) REFERENCES wtm.MANAGEMENT_PROCESS_DEF(id);",
    "CREATE INDEX wtm.SUBMISSION_PACKAGE_DEF_IX1 ON wtm.SUBMISSION_PACKAGE_DEF (PROCESS_DEF_ID,SEQUENCE);",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD PACKAGE_LABEL VARCHAR(20);",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD PACKAGE_NAME VARCHAR;",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD ADDITIONAL_KEYS VARCHAR;",

    "CREATE TABLE wtm.SUBMISSION_PACKAGE_DELIV\n"+
        "(\n"+
        "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
        "\tSOURCE_ID\t\tBYTEA\tNOT NULL,\n"+
        "\tDERIVED_ID\t\tBYTEA\tNOT NULL,\n\n"+
        "\tPRIMARY KEY (SOURCE_ID,DERIVED_ID)\n"+
        ");",

    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DELIV\n"+
        "    ADD FOREIGN KEY (SOURCE_ID) REFERENCES wtm.SUBMISSION_PACKAGE_DEF(id);",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DELIV\n"+
        "    ADD FOREIGN KEY (DERIVED_ID) REFERENCES wtm.SUBMISSION_PACKAGE_DEF(id);",

    "INSERT INTO wtm.SUBMISSION_PACKAGE_DELIV(VERSION,SOURCE_ID,DERIVED_ID) "+
    "SELECT 0, S.ID, D.ID FROM wtm.SUBMISSION_PACKAGE_DEF AS S, wtm.SUBMISSION_PACKAGE_DEF AS D, wtm.MANAGEMENT_PROCESS AS P,"+
    " wtm.FORM_LIST AS FS, wtm.FORM_LIST AS FD WHERE "+
    " S.PROCESS_DEF_ID = P.DEFINITION_ID "+
    "AND D.PROCESS_DEF_ID = P.SNAPSHOT_DEFINITION_ID "+
    "AND FS.ID = S.FORM_LIST_ID "+
    "AND FD.ID = D.FORM_LIST_ID "+
    "AND FS.LABEL = FD.LABEL;"
  };

  /**
   * Adds optional EMAIL_ADDRESS and LOCALE text columns to USER_ACCOUNT. It also adds
   * TO_BE_NOTIFIED to PARTICIPANT_AUTHORITY, set FALSE for existing rows before it becomes NOT
   * NULL.
   */
  private final static String[] userAccountEmailStatements={
    "ALTER TABLE wtm.USER_ACCOUNT ADD EMAIL_ADDRESS TEXT;",
    "ALTER TABLE wtm.USER_ACCOUNT ADD LOCALE TEXT;",
    "ALTER TABLE wtm.PARTICIPANT_AUTHORITY ADD TO_BE_NOTIFIED BOOLEAN NULL",
    "UPDATE wtm.PARTICIPANT_AUTHORITY SET TO_BE_NOTIFIED=FALSE",
    "ALTER TABLE wtm.PARTICIPANT_AUTHORITY ALTER COLUMN TO_BE_NOTIFIED SET NOT NULL"
  };

  /**
   * Drops PROCESS_TARGET_SCENARIO_DEF, the table that ledgerEditionMasterToKeyStatements created
   * together with its foreign keys and unique index.
   */
  private final static String[] processTargetScenarioDropStatements={
    "DROP TABLE wtm.PROCESS_TARGET_SCENARIO_DEF"
  };

  /**
   * Adds the nullable BASE_LEDGER_DEF_ID and BASE_DIMENSION_DEF_ID columns without constraints.
   * Their foreign keys are added much later, by baseLedgerDefForeignKeyStatements, after values
   * with no matching row are cleared.
   */
  private final static String[] ledgerDefBaseStatements={
    "ALTER TABLE wtm.LEDGER_DEF ADD BASE_LEDGER_DEF_ID BYTEA;",
    "ALTER TABLE wtm.LEDGER_CONFIG ADD BASE_DIMENSION_DEF_ID BYTEA;"
  };

  /**
   * AUTO_APPROVAL starts FALSE on every existing route node and is then made NOT NULL.
   */
  private final static String[] submissionRouteAutoApprovalStatements={
    "ALTER TABLE wtm.SUBMISSION_ROUTE_NODE ADD AUTO_APPROVAL BOOLEAN NULL;",
    "UPDATE wtm.SUBMISSION_ROUTE_NODE SET AUTO_APPROVAL=FALSE",
    "ALTER TABLE wtm.SUBMISSION_ROUTE_NODE ALTER COLUMN AUTO_APPROVAL SET NOT NULL"
  };

  /**
   * Both new flags are set TRUE for existing process definitions and workspaces before being made
   * NOT NULL, unlike most added flags in this class, which start FALSE.
   */
  private final static String[] allocatingPrivateLedgerStatements={
    "ALTER TABLE wtm.MANAGEMENT_PROCESS_DEF ADD ALLOCATING_PRIVATE_LEDGER_EDITION_TO_FINALIZER BOOLEAN NULL;",
    "UPDATE wtm.MANAGEMENT_PROCESS_DEF SET ALLOCATING_PRIVATE_LEDGER_EDITION_TO_FINALIZER=TRUE",
    "ALTER TABLE wtm.MANAGEMENT_PROCESS_DEF ALTER COLUMN ALLOCATING_PRIVATE_LEDGER_EDITION_TO_FINALIZER SET NOT NULL",

    "ALTER TABLE wtm.WORKSPACE ADD USING_PRIVATE_LEDGER_EDITION BOOLEAN NULL;",
    "UPDATE wtm.WORKSPACE SET USING_PRIVATE_LEDGER_EDITION=TRUE",
    "ALTER TABLE wtm.WORKSPACE ALTER COLUMN USING_PRIVATE_LEDGER_EDITION SET NOT NULL"
  };

  private final static String[] emptyStatementsV2017=new String[]{
  };

  /**
   * Drops SUBMISSION_PACKAGE_DELIV, the table that submissionPackageDefIndexStatements created and
   * filled.
   */
  private final static String[] submissionPackageDelivDropStatements={
    "DROP TABLE wtm.SUBMISSION_PACKAGE_DELIV;"
  };

  /**
   * Adds EDIT_OF_AGGREGATED_NUMERIC_VALUES_ALLOWED, FALSE for existing scenarios, using the add,
   * fill, set NOT NULL pattern.
   */
  private final static String[] scenarioEditAggregatedStatements={
    "ALTER TABLE wtm.SCENARIO ADD EDIT_OF_AGGREGATED_NUMERIC_VALUES_ALLOWED BOOLEAN;",
    "UPDATE wtm.SCENARIO SET EDIT_OF_AGGREGATED_NUMERIC_VALUES_ALLOWED=FALSE",
    "ALTER TABLE wtm.SCENARIO ALTER COLUMN EDIT_OF_AGGREGATED_NUMERIC_VALUES_ALLOWED SET NOT NULL;"
  };

  private final static String[] scenarioEditablePreservedStatements={
    "ALTER TABLE wtm.SCENARIO ADD EDITABLE_AGGREGATED_NUMERIC_VALUES_PRESERVED BOOLEAN;",
    "UPDATE wtm.SCENARIO SET EDITABLE_AGGREGATED_NUMERIC_VALUES_PRESERVED=FALSE",
    "ALTER TABLE wtm.SCENARIO ALTER COLUMN EDITABLE_AGGREGATED_NUMERIC_VALUES_PRESERVED SET NOT NULL;"
  };

  /**
   * Drops APPLICATION.OWNER_ID. In the chain it runs right after applicationOwnerFkStep, the
   * ForeignKeyMigration that is given the same table and column.
   */
  private final static String[] applicationOwnerDropStatements={
    "ALTER TABLE wtm.APPLICATION DROP COLUMN OWNER_ID;"
  };

  /**
   * Adds a PARTICIPANT_AUTHORITY_GENERATION counter to VERSION_CONTROL, starting at 0 for existing
   * rows. It then creates FORM_LIST_PERMISSION_TABLE before FORM_LIST_PERMISSION, whose foreign
   * key points at it. The unique index allows one permission row per form list and access
   * permission type.
   */
  private final static String[] versionControlParticipantGenerationStatements={
    "ALTER TABLE wtm.VERSION_CONTROL ADD PARTICIPANT_AUTHORITY_GENERATION INTEGER;",
    "UPDATE wtm.VERSION_CONTROL SET PARTICIPANT_AUTHORITY_GENERATION=0;",
    "ALTER TABLE wtm.VERSION_CONTROL ALTER COLUMN PARTICIPANT_AUTHORITY_GENERATION SET NOT NULL;",

    "CREATE TABLE wtm.FORM_LIST_PERMISSION_TABLE\n" +
      "(ID BYTEA NOT NULL,VERSION INTEGER NOT NULL,APPLIED BOOLEAN NOT NULL,EDITION_ID BYTEA NOT NULL,PRIMARY KEY (ID));",
    "ALTER TABLE wtm.FORM_LIST_PERMISSION_TABLE" +
      "    ADD FOREIGN KEY (EDITION_ID) REFERENCES wtm.PROCESS_DEF_EDITION(id);",

    "CREATE TABLE wtm.FORM_LIST_PERMISSION" +
      "(ID BYTEA NOT NULL,VERSION INTEGER NOT NULL,FORM_LIST_ID BYTEA NOT NULL,ACCESS_PERMISSION_TYPE_ID BYTEA NOT NULL," +
      "FORM_LIST_PERMISSION_TABLE_ID BYTEA NOT NULL,PRIMARY KEY (ID));",
    "ALTER TABLE wtm.FORM_LIST_PERMISSION" +
      "    ADD FOREIGN KEY (FORM_LIST_ID) REFERENCES wtm.FORM_LIST(id);",
    "ALTER TABLE wtm.FORM_LIST_PERMISSION" +
      "    ADD FOREIGN KEY (ACCESS_PERMISSION_TYPE_ID) REFERENCES wtm.ACCESS_PERMISSION_TYPE(id);",
    "ALTER TABLE wtm.FORM_LIST_PERMISSION" +
      "    ADD FOREIGN KEY (FORM_LIST_PERMISSION_TABLE_ID) REFERENCES wtm.FORM_LIST_PERMISSION_TABLE(id);",
    "CREATE UNIQUE INDEX FORM_LIST_PERMISSION_IX1 ON wtm.FORM_LIST_PERMISSION(FORM_LIST_ID,ACCESS_PERMISSION_TYPE_ID);"
  };

  /**
   * Sets APPLIED to TRUE exactly when the APPLICATION row with ID equal to the row's
   * APPLICATION_ID has TYPE >= 2, and FALSE otherwise, since EXISTS never yields NULL; this lets
   * SET NOT NULL succeed. For example, TYPE 3 gives TRUE and TYPE 1 gives FALSE. These are the
   * TYPE values in force before applicationTypeRenumberStatements shifts them down at S112.
   */
  private final static String[] ledgerOpenStatusAppliedStatements={
    "ALTER TABLE wtm.LEDGER_OPEN_STATUS_TABLE ADD APPLIED BOOLEAN;",
    "UPDATE wtm.LEDGER_OPEN_STATUS_TABLE SET APPLIED = (EXISTS "+
      "(SELECT A.ID FROM wtm.APPLICATION AS A WHERE (A.ID=APPLICATION_ID AND A.TYPE >= 2)))",
    "ALTER TABLE wtm.LEDGER_OPEN_STATUS_TABLE ALTER COLUMN APPLIED SET NOT NULL;"
  };

  private final static String[] emptyStatementsV3002=new String[]{
  };

  /**
   * Widens LEDGER_EDITION.KEY to VARCHAR(200). The column is renamed to EDITION_KEY later, in
   * baseLedgerDefForeignKeyStatements.
   */
  private final static String[] ledgerEditionKeyVarcharStatementsAlt={
    "ALTER TABLE WTM.LEDGER_EDITION ALTER COLUMN KEY VARCHAR(200);"
  };

  private final static String[] emptyStatementsV3101=new String[]{
  };

  /**
   * Creates SUBMISSION_CONTENT2 with a CLOB CONTENT column. It replaces SUBMISSION_CONTENT over
   * the next steps, and foreignKeyRelinkStep runs between this creation and the drop of the old
   * table.
   */
  private final static String[] submissionContentTableStatements={
    "CREATE TABLE wtm.SUBMISSION_CONTENT2\n"+
      "(\n"+
      "\tID\t\tBYTEA\tNOT NULL,\n"+
      "\tVERSION\t\tINTEGER\tNOT NULL,\n"+
      "\tCONTENT\t\tCLOB NOT NULL,\n\n"+
      "\tPRIMARY KEY (ID)\n"+
      ");"
  };
  /**
   * Drops the old SUBMISSION_CONTENT so that SUBMISSION_CONTENT2 can take its name in the
   * following step.
   */
  private final static String[] submissionContentDropStatements={
    "DROP TABLE wtm.SUBMISSION_CONTENT;"
  };
  /**
   * Gives SUBMISSION_CONTENT2 the freed name SUBMISSION_CONTENT.
   */
  private final static String[] submissionContentRenameStatements={
    "ALTER TABLE wtm.SUBMISSION_CONTENT2 RENAME TO wtm.SUBMISSION_CONTENT"
  };
  /**
   * Restores the foreign key from SUBMISSION.CONTENT_ID to the renamed SUBMISSION_CONTENT. It runs
   * after applicationTypeStep in the chain.
   */
  private final static String[] submissionForeignKeyStatements={
    "ALTER TABLE wtm.SUBMISSION ADD FOREIGN KEY (CONTENT_ID) REFERENCES wtm.SUBMISSION_CONTENT(id);"
  };

  /**
   * Makes APPLICATION.LABEL nullable; existing values stay as they are.
   */
  private final static String[] applicationLabelNullStatements={
    "ALTER TABLE wtm.APPLICATION ALTER COLUMN LABEL SET NULL;"
  };

  /**
   * Adds DELETING, set FALSE for every existing application before it becomes NOT NULL.
   */
  private final static String[] applicationDeletingStatements={
    "ALTER TABLE wtm.APPLICATION ADD DELETING BOOLEAN;",
    "UPDATE wtm.APPLICATION SET DELETING = FALSE;",
    "ALTER TABLE wtm.APPLICATION ALTER COLUMN DELETING SET NOT NULL;"
  };

  /**
   * Adds two process definition flags, the first TRUE and the second FALSE for existing rows, then
   * AUTOMATIC on SUBMISSION_ACTION. AUTOMATIC is first set FALSE everywhere, then TRUE only where
   * COMMENT equals one of the two literal texts. A row with a NULL comment, or one that differs in
   * any character, stays FALSE. Both updates must finish before SET NOT NULL, which fails on any
   * NULL left.
   */
  private final static String[] managementProcessDefFlagsStatements={
    "ALTER TABLE wtm.MANAGEMENT_PROCESS_DEF ADD DISABLE_LEDGER_OPEN_STATUS_IN_REFLECTING_SUBMISSION_DATA BOOLEAN NULL;",
    "UPDATE wtm.MANAGEMENT_PROCESS_DEF SET DISABLE_LEDGER_OPEN_STATUS_IN_REFLECTING_SUBMISSION_DATA=TRUE",
    "ALTER TABLE wtm.MANAGEMENT_PROCESS_DEF ALTER COLUMN DISABLE_LEDGER_OPEN_STATUS_IN_REFLECTING_SUBMISSION_DATA SET NOT NULL;",

    "ALTER TABLE wtm.MANAGEMENT_PROCESS_DEF ADD PROHIBIT_WITHDRAWAL_OF_APPROVED_SUBMISSIONS BOOLEAN NULL;",
    "UPDATE wtm.MANAGEMENT_PROCESS_DEF SET PROHIBIT_WITHDRAWAL_OF_APPROVED_SUBMISSIONS=FALSE",
    "ALTER TABLE wtm.MANAGEMENT_PROCESS_DEF ALTER COLUMN PROHIBIT_WITHDRAWAL_OF_APPROVED_SUBMISSIONS SET NOT NULL;",

    "ALTER TABLE wtm.SUBMISSION_ACTION ADD AUTOMATIC BOOLEAN NULL;",

    "UPDATE wtm.SUBMISSION_ACTION SET AUTOMATIC=FALSE;",
    "UPDATE wtm.SUBMISSION_ACTION SET AUTOMATIC=TRUE WHERE COMMENT='Automatically received.' OR COMMENT='Automatically approved.';",

    "ALTER TABLE wtm.SUBMISSION_ACTION ALTER COLUMN AUTOMATIC SET NOT NULL;"
  };

  /**
   * Adds a nullable PASSWORD_CHANGED_ON; existing users keep NULL there.
   */
  private final static String[] userAccountPasswordChangedStatements={
    "ALTER TABLE wtm.USER_ACCOUNT ADD PASSWORD_CHANGED_ON TIMESTAMP;"
  };

  /**
   * Adds a nullable CUSTOM_LOCALES column to FP_SYSTEM.
   */
  private final static String[] fpSystemCustomLocalesStatements={
    "ALTER TABLE wtm.FP_SYSTEM ADD CUSTOM_LOCALES VARCHAR;"
  };

  /**
   * Creates SCRIPT with a foreign key to APPLICATION. The unique index on (APPLICATION_ID, LABEL)
   * makes each LABEL unique within its application.
   */
  private final static String[] scriptTableStatements={
    "CREATE TABLE wtm.SCRIPT"+
      "(ID BYTEA NOT NULL,VERSION INTEGER NOT NULL,LABEL VARCHAR(20) NOT NULL,NAME VARCHAR NOT NULL,"+
      "SCRIPT_TEXT CLOB NOT NULL,HAS_ERRORS BOOLEAN NOT NULL,APPLICATION_ID BYTEA NOT NULL,PRIMARY KEY (ID));",
    "ALTER TABLE wtm.SCRIPT ADD FOREIGN KEY (APPLICATION_ID) REFERENCES wtm.APPLICATION(id);",
    "CREATE UNIQUE INDEX SCRIPT_IX1 ON wtm.SCRIPT (APPLICATION_ID, LABEL);"
  };

  /**
   * SUBMISSION_DELEGATED starts FALSE on every existing route node and is then made NOT NULL.
   */
  private final static String[] submissionDelegatedStatements={
    "ALTER TABLE wtm.SUBMISSION_ROUTE_NODE ADD SUBMISSION_DELEGATED BOOLEAN NULL;",
    "UPDATE wtm.SUBMISSION_ROUTE_NODE SET SUBMISSION_DELEGATED=FALSE",
    "ALTER TABLE wtm.SUBMISSION_ROUTE_NODE ALTER COLUMN SUBMISSION_DELEGATED SET NOT NULL"
  };

  /**
   * Adds two flags set TRUE for existing packages, plus two nullable form list references. The
   * foreign keys for DATA_DEFINITION_FORM_LIST_ID and CALCULATION_FORM_LIST_ID come later, in
   * baseLedgerDefForeignKeyStatements, after stray values are cleared.
   */
  private final static String[] submissionPackageFormListStatements={
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD USE_PACKAGE_FORM_LIST_FOR_DATA_DEFINITION BOOLEAN NULL;",
    "UPDATE wtm.SUBMISSION_PACKAGE_DEF SET USE_PACKAGE_FORM_LIST_FOR_DATA_DEFINITION=TRUE",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ALTER COLUMN USE_PACKAGE_FORM_LIST_FOR_DATA_DEFINITION SET NOT NULL",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD USE_PACKAGE_FORM_LIST_FOR_CALCULATION BOOLEAN NULL;",
    "UPDATE wtm.SUBMISSION_PACKAGE_DEF SET USE_PACKAGE_FORM_LIST_FOR_CALCULATION=TRUE",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ALTER COLUMN USE_PACKAGE_FORM_LIST_FOR_CALCULATION SET NOT NULL",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD DATA_DEFINITION_FORM_LIST_ID BYTEA;",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD CALCULATION_FORM_LIST_ID BYTEA;"
  };

  /**
   * The order is required. Each value moves down only after the value below it has been vacated,
   * so no row moves twice. For example, TYPE values {1,2,3} become {0,1,2}. Run in reverse order,
   * 3 would become 2, then every 2 would become 1, and then every 1 would become 0.
   */
  private final static String[] applicationTypeRenumberStatements={
    "UPDATE wtm.APPLICATION SET TYPE = 0 WHERE TYPE = 1;",
    "UPDATE wtm.APPLICATION SET TYPE = 1 WHERE TYPE = 2;",
    "UPDATE wtm.APPLICATION SET TYPE = 2 WHERE TYPE = 3;"
  };

  /**
   * Each foreign key is preceded by an UPDATE that sets the column to NULL where it holds an ID
   * missing from the referenced table, since adding the constraint fails while any such row
   * remains; NULL passes the constraint. For example, a BASE_LEDGER_DEF_ID naming a ledger
   * definition no longer present becomes NULL. The last three statements rename VALUES to VALUE
   * and KEY to EDITION_KEY, and drop FORM_LIST_IX2 if present.
   */
  private final static String[] baseLedgerDefForeignKeyStatements={
    "UPDATE wtm.LEDGER_DEF SET BASE_LEDGER_DEF_ID = NULL WHERE "+
      "(BASE_LEDGER_DEF_ID IS NOT NULL) AND BASE_LEDGER_DEF_ID NOT IN (SELECT ID FROM wtm.LEDGER_DEF);",
    "ALTER TABLE wtm.LEDGER_DEF ADD FOREIGN KEY (BASE_LEDGER_DEF_ID) REFERENCES wtm.LEDGER_DEF(id);",

    "UPDATE wtm.LEDGER_CONFIG SET BASE_DIMENSION_DEF_ID = NULL WHERE "+
      "(BASE_DIMENSION_DEF_ID IS NOT NULL) AND BASE_DIMENSION_DEF_ID NOT IN (SELECT ID FROM wtm.DIMENSION_DEF);",
    "ALTER TABLE wtm.LEDGER_CONFIG ADD FOREIGN KEY (BASE_DIMENSION_DEF_ID) REFERENCES wtm.DIMENSION_DEF(id);",

    "UPDATE wtm.SUBMISSION_PACKAGE_DEF SET DATA_DEFINITION_FORM_LIST_ID = NULL WHERE "+
      "(DATA_DEFINITION_FORM_LIST_ID IS NOT NULL) AND DATA_DEFINITION_FORM_LIST_ID NOT IN (SELECT ID FROM wtm.FORM_LIST);",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD FOREIGN KEY (DATA_DEFINITION_FORM_LIST_ID) REFERENCES wtm.FORM_LIST(id);",

    "UPDATE wtm.SUBMISSION_PACKAGE_DEF SET CALCULATION_FORM_LIST_ID = NULL WHERE "+
      "CALCULATION_FORM_LIST_ID IS NOT NULL AND CALCULATION_FORM_LIST_ID NOT IN (SELECT ID FROM wtm.FORM_LIST);",
    "ALTER TABLE wtm.SUBMISSION_PACKAGE_DEF ADD FOREIGN KEY (CALCULATION_FORM_LIST_ID) REFERENCES wtm.FORM_LIST(id);",

    "ALTER TABLE wtm.LEDGER_CONTENT ALTER COLUMN VALUES RENAME TO VALUE;",
    "ALTER TABLE wtm.LEDGER_EDITION ALTER COLUMN KEY RENAME TO EDITION_KEY;",
    "DROP INDEX IF EXISTS wtm.FORM_LIST_IX2;"
  };

  /**
   * Adds two application filter flags to FP_SYSTEM, both FALSE for existing rows before they
   * become NOT NULL.
   */
  private final static String[] filterApplicationsStatements={
    "ALTER TABLE wtm.FP_SYSTEM ADD FILTER_APPLICATIONS_BY_PARTICIPANT_AUTHORITY BOOLEAN;",
    "UPDATE wtm.FP_SYSTEM SET FILTER_APPLICATIONS_BY_PARTICIPANT_AUTHORITY=FALSE;",
    "ALTER TABLE wtm.FP_SYSTEM ALTER COLUMN FILTER_APPLICATIONS_BY_PARTICIPANT_AUTHORITY SET NOT NULL;",
    "ALTER TABLE wtm.FP_SYSTEM ADD FILTER_APPLICATIONS_BY_APPLICATION_AUTHORITY BOOLEAN;",
    "UPDATE wtm.FP_SYSTEM SET FILTER_APPLICATIONS_BY_APPLICATION_AUTHORITY=FALSE;",
    "ALTER TABLE wtm.FP_SYSTEM ALTER COLUMN FILTER_APPLICATIONS_BY_APPLICATION_AUTHORITY SET NOT NULL;"
  };

  /**
   * Copies each submission's SUBMISSION_CONTENT_BLOB_ID through a correlated subquery. That column
   * is read here, so this must run after submissionContentBlobStep. SET NOT NULL succeeds only if
   * every submission found a content row with a non-null blob ID. SUBMISSION_CONTENT is then
   * dropped, and the blob ID columns of DIMENSION_DEF and SUBMISSION are indexed. CONTENT_ID
   * itself is dropped two steps later, after submissionFkStep.
   */
  private final static String[] submissionContentBlobStatements={
    "ALTER TABLE wtm.SUBMISSION ADD CONTENT_BLOB_ID BYTEA NULL;",
    "UPDATE wtm.SUBMISSION AS A SET A.CONTENT_BLOB_ID = "+
      "SELECT B.SUBMISSION_CONTENT_BLOB_ID FROM wtm.SUBMISSION_CONTENT AS B WHERE A.CONTENT_ID = B.ID;",
    "ALTER TABLE wtm.SUBMISSION ALTER COLUMN CONTENT_BLOB_ID SET NOT NULL;",
    "DROP TABLE wtm.SUBMISSION_CONTENT;",
    "CREATE INDEX DIMENSION_DEF_IX2 ON wtm.DIMENSION_DEF(DIMENSION_BLOB_ID);",
    "CREATE INDEX SUBMISSION_IX2 ON wtm.SUBMISSION(CONTENT_BLOB_ID);"
  };

  /**
   * Removes SUBMISSION.CONTENT_ID, whose target table SUBMISSION_CONTENT is already gone by this
   * point.
   */
  private final static String[] submissionContentIdDropStatements={
    "ALTER TABLE wtm.SUBMISSION DROP CONTENT_ID;"
  };

  /**
   * Indexes the blob ID column of CUSTOM_TRANSLATION_TABLE_DEF. It runs right after
   * customTranslationBlobStep, which is given that table.
   */
  private final static String[] customTranslationTableIndexStatements={
    "CREATE INDEX CUSTOM_TRANSLATION_TABLE_DEF_IX2 ON wtm.CUSTOM_TRANSLATION_TABLE_DEF(CUSTOM_TRANSLATION_TABLE_BLOB_ID);"
  };

  /**
   * Indexes the blob ID column of TRANSLATION_TABLE_DEF. It runs right after translationBlobStep,
   * which is given that table.
   */
  private final static String[] translationTableIndexStatements={
    "CREATE INDEX TRANSLATION_TABLE_DEF_IX2 ON wtm.TRANSLATION_TABLE_DEF(TRANSLATION_TABLE_BLOB_ID);"
  };

  /**
   * Indexes the blob ID column of MASTER_MAINTENANCE_LOG. It runs right after masterLogBlobStep,
   * which is given that table.
   */
  private final static String[] masterMaintenanceLogIndexStatements={
    "CREATE INDEX MASTER_MAINTENANCE_LOG_IX1 ON wtm.MASTER_MAINTENANCE_LOG(MASTER_MAINTENANCE_LOG_BLOB_ID);"
  };

  /**
   * Drops COMPRESSED_CONTENT_ID from GENERATION and renames ORIGINAL_CONTENT_ID to CONTENT_ID,
   * leaving one content reference per generation.
   */
  private final static String[] generationCompressedDropStatements={
    "ALTER TABLE wtm.GENERATION DROP COLUMN COMPRESSED_CONTENT_ID;",
    "ALTER TABLE wtm.GENERATION ALTER COLUMN ORIGINAL_CONTENT_ID RENAME TO CONTENT_ID;"
  };

  /**
   * Creates NOTICE and NOTICE_RECIPIENT first and adds the foreign keys afterwards.
   * NOTICE_RECIPIENT's key to NOTICE needs both tables to exist.
   */
  private final static String[] noticeTablesStatements={
    "CREATE TABLE wtm.NOTICE"+
      "(ID BYTEA NOT NULL,VERSION INTEGER NOT NULL,APPLICATION_ID BYTEA NOT NULL,ANNOUNCEMENT_DATE DATE NOT NULL,"+
      "TITLE VARCHAR NOT NULL,CONTENT CLOB NOT NULL,SENDER VARCHAR NOT NULL,"+
      "REGISTERED_AT TIMESTAMP NOT NULL,PRIMARY KEY (ID));",
    "CREATE TABLE wtm.NOTICE_RECIPIENT"+
      "(ID BYTEA NOT NULL,VERSION INTEGER NOT NULL,NOTICE_ID BYTEA NOT NULL,PARTICIPANT_ID BYTEA NOT NULL,"+
      "PRIMARY KEY (ID));",
    "ALTER TABLE wtm.NOTICE ADD FOREIGN KEY (APPLICATION_ID) REFERENCES wtm.APPLICATION(id);",
    "ALTER TABLE wtm.NOTICE_RECIPIENT ADD FOREIGN KEY (NOTICE_ID) REFERENCES wtm.NOTICE(id);",
    "ALTER TABLE wtm.NOTICE_RECIPIENT ADD FOREIGN KEY (PARTICIPANT_ID) REFERENCES wtm.PARTICIPANT(id);"
  };

  /**
   * Makes PARTICIPANT.ACCESS_PERMISSION_TYPE_ID nullable.
   */
  private final static String[] participantAccessPermissionNullStatements={
    "ALTER TABLE wtm.PARTICIPANT ALTER COLUMN ACCESS_PERMISSION_TYPE_ID SET NULL;"
  };

  /**
   * Widens MASTER_MAINTENANCE_LOG.OBJECT_LABEL from the VARCHAR(20) it was created with to
   * VARCHAR(50).
   */
  private final static String[] objectLabelStatements={
    "ALTER TABLE wtm.MASTER_MAINTENANCE_LOG ALTER COLUMN OBJECT_LABEL VARCHAR(50);"
  };

  /**
   * Adds two nullable label constraint columns to FP_SYSTEM; existing rows get NULL.
   */
  private final static String[] fpSystemViewOnlyLabelStatements={
    "ALTER TABLE wtm.FP_SYSTEM ADD VIEW_ONLY_APPLICATION_LABEL_CONSTRAINT VARCHAR;",
    "ALTER TABLE wtm.FP_SYSTEM ADD ADMINISTRATIVE_USERS_ONLY_APPLICATION_LABEL_CONSTRAINT VARCHAR;"
  };

  /**
   * Creates MULTI_FACTOR_AUTHENTICATION with a foreign key to USER_ACCOUNT. Uniqueness per user is
   * added in the next step, by userIdUniqueStatements.
   */
  private final static String[] multiFactorAuthenticationStatements={
    "CREATE TABLE wtm.MULTI_FACTOR_AUTHENTICATION"+
      "(ID BYTEA NOT NULL,VERSION INTEGER NOT NULL,SECRET_KEY VARCHAR(32) NOT NULL,"+
      "USER_ID BYTEA NOT NULL,REGISTERED_AT TIMESTAMP NOT NULL,PRIMARY KEY (ID));",
    "ALTER TABLE wtm.MULTI_FACTOR_AUTHENTICATION ADD FOREIGN KEY (USER_ID) REFERENCES wtm.USER_ACCOUNT(id);"
  };

  /**
   * Adds a UNIQUE constraint named USER_ID on MULTI_FACTOR_AUTHENTICATION.USER_ID, which allows at
   * most one row per user. Adding it fails if some user already has two rows.
   */
  private final static String[] userIdUniqueStatements={
    "ALTER TABLE wtm.MULTI_FACTOR_AUTHENTICATION "+
      "  ADD CONSTRAINT USER_ID UNIQUE(USER_ID ASC);"
  };

  /**
   * EDITION_INSENSITIVE starts FALSE for every existing scenario and is then made NOT NULL.
   */
  private final static String[] scenarioEditionInsensitiveStatements={
    "ALTER TABLE wtm.SCENARIO ADD EDITION_INSENSITIVE BOOLEAN NULL;",
    "UPDATE wtm.SCENARIO SET EDITION_INSENSITIVE=FALSE;",
    "ALTER TABLE wtm.SCENARIO ALTER COLUMN EDITION_INSENSITIVE SET NOT NULL;"
  };

  /**
   * Creates USER_ACCOUNT_UPDATE_COUNTER with only ID, VERSION and REGISTERED_AT, and without
   * foreign keys.
   */
  private final static String[] userAccountUpdateCounterStatements={
    "CREATE TABLE wtm.USER_ACCOUNT_UPDATE_COUNTER"+
      "(ID BYTEA NOT NULL,VERSION INTEGER NOT NULL,REGISTERED_AT TIMESTAMP NOT NULL,PRIMARY KEY (ID));"
  };

  /**
   * APPLY_DENSE_INDEX_TO_NOTE_DIMENSION starts FALSE for existing ledger definitions and is then
   * made NOT NULL.
   */
  private final static String[] ledgerDefDenseIndexStatements={
    "ALTER TABLE wtm.LEDGER_DEF ADD APPLY_DENSE_INDEX_TO_NOTE_DIMENSION BOOLEAN NULL;",
    "UPDATE wtm.LEDGER_DEF SET APPLY_DENSE_INDEX_TO_NOTE_DIMENSION=FALSE;",
    "ALTER TABLE wtm.LEDGER_DEF ALTER COLUMN APPLY_DENSE_INDEX_TO_NOTE_DIMENSION SET NOT NULL;"
  };

  /**
   * Adds each NOT NULL column in one statement. The DEFAULT fills existing rows with 0 on
   * USER_ACCOUNT and TRUE on FP_SYSTEM, so no separate UPDATE is needed.
   */
  private final static String[] fpUserPasswordSsoStatements={
    "ALTER TABLE wtm.USER_ACCOUNT ADD FP_USER_PASSWORD_ENABLED_WHEN_SSO INTEGER NOT NULL DEFAULT 0;",
    "ALTER TABLE wtm.FP_SYSTEM ADD FP_USER_PASSWORD_ENABLED_WHEN_SSO BOOLEAN NOT NULL DEFAULT TRUE;"
  };

  /**
   * Statements that migrate runs for this step. The array is stored as passed, not copied, and a
   * zero-length array runs nothing.
   */
  private final String[] migrationStatements;
  /**
   * Step that migrate returns; the same value is also passed to the superclass constructor. It is
   * null only for upgradeToS134.
   */
  private final MigrationStep nextMigration;

  /**
   * Last link of the chain, with no statements and no next step. Its migrate call runs nothing and
   * returns null.
   */
  private static final MigrationStep upgradeToS134=new SchemaMigration("S134","S135",null);

  /**
   * SettingsColumnMigration from S133 to S134. It is declared as a MigrationStep so that
   * upgradeToS132 can hand over to it.
   */
  private static final MigrationStep scenarioValueStep=
    new SettingsColumnMigration("S133", "S134", upgradeToS134);

  /**
   * Static fields are initialised top to bottom, so the chain is built from the newest step back
   * to the oldest and each constructor receives a step that already exists. Java rejects a forward
   * reference by simple name in these initialisers, so a new step must be declared above every
   * step that links to it.
   */
  private static final SchemaMigration upgradeToS132=new SchemaMigration("S132","S133",scenarioValueStep);
  /**
   * No statements: it only advances S131 to S132 and returns upgradeToS132.
   */
  private static final SchemaMigration upgradeToS131=new SchemaMigration("S131","S132",upgradeToS132);
  /**
   * Runs fpUserPasswordSsoStatements, adding the two defaulted NOT NULL columns.
   */
  private static final SchemaMigration upgradeToS130=new SchemaMigration("S130","S131",fpUserPasswordSsoStatements,upgradeToS131);
  /**
   * Runs ledgerDefDenseIndexStatements.
   */
  private static final SchemaMigration upgradeToS129=new SchemaMigration("S129","S130",ledgerDefDenseIndexStatements,upgradeToS130);
  /**
   * No statements; it only advances S128 to S129.
   */
  private static final SchemaMigration upgradeToS128=new SchemaMigration("S128","S129",upgradeToS129);
  /**
   * Starts at S127-1, the version ledgerDefinitionStep is given, and runs no statements.
   */
  private static final SchemaMigration upgradeToS127_1=new SchemaMigration("S127-1","S128",upgradeToS128);

  /**
   * LedgerStepMigration is given only S127-1 and its next step. It sits between upgradeToS127,
   * which targets S127-1, and upgradeToS127_1.
   */
  private static final MigrationStep ledgerDefinitionStep=new LedgerStepMigration("S127-1",upgradeToS127_1);

  /**
   * Runs no statements and hands over to ledgerDefinitionStep.
   */
  private static final SchemaMigration upgradeToS127=new SchemaMigration("S127","S127-1",ledgerDefinitionStep);
  /**
   * Runs userAccountUpdateCounterStatements.
   */
  private static final SchemaMigration upgradeToS126=new SchemaMigration("S126","S127",userAccountUpdateCounterStatements,upgradeToS127);
  /**
   * Runs scenarioEditionInsensitiveStatements.
   */
  private static final SchemaMigration upgradeToS125=new SchemaMigration("S125","S126",scenarioEditionInsensitiveStatements,upgradeToS126);
  /**
   * Runs userIdUniqueStatements, which depends on the table created one step earlier.
   */
  private static final SchemaMigration upgradeToS124=new SchemaMigration("S124","S125",userIdUniqueStatements,upgradeToS125);
  /**
   * Runs multiFactorAuthenticationStatements, which create the table that the next step
   * constrains.
   */
  private static final SchemaMigration upgradeToS123=new SchemaMigration("S123","S124",multiFactorAuthenticationStatements,upgradeToS124);
  /**
   * Runs fpSystemViewOnlyLabelStatements.
   */
  private static final SchemaMigration upgradeToS122=new SchemaMigration("S122","S123",fpSystemViewOnlyLabelStatements,upgradeToS123);
  /**
   * Runs objectLabelStatements, widening OBJECT_LABEL.
   */
  private static final SchemaMigration upgradeToS121=new SchemaMigration("S121","S122",objectLabelStatements,upgradeToS122);
  /**
   * Runs participantAccessPermissionNullStatements.
   */
  private static final SchemaMigration upgradeToS120=new SchemaMigration("S120","S121",participantAccessPermissionNullStatements,upgradeToS121);
  /**
   * No statements; it only advances S119 to S120.
   */
  private static final SchemaMigration upgradeToS119=new SchemaMigration("S119","S120",upgradeToS120);
  /**
   * Runs noticeTablesStatements.
   */
  private static final SchemaMigration upgradeToS118=new SchemaMigration("S118","S119",noticeTablesStatements,upgradeToS119);
  /**
   * Starts at S117-1 after submissionContentStep and runs no statements.
   */
  private static final SchemaMigration upgradeToS117_1=new SchemaMigration("S117-1","S118",upgradeToS118);
  /**
   * LedgerContentMigration at S117-1. It runs after GENERATION has lost COMPRESSED_CONTENT_ID and
   * been left with CONTENT_ID.
   */
  private static final MigrationStep submissionContentStep=new LedgerContentMigration("S117-1",upgradeToS117_1);
  /**
   * Runs generationCompressedDropStatements and hands over to submissionContentStep.
   */
  private static final SchemaMigration upgradeToS117=new SchemaMigration("S117","S117-1",generationCompressedDropStatements,submissionContentStep);
  /**
   * Runs masterMaintenanceLogIndexStatements, which needs the blob ID column read by that array.
   */
  private static final SchemaMigration upgradeToS116_7=new SchemaMigration("S116-7","S117",masterMaintenanceLogIndexStatements,upgradeToS117);
  /**
   * BlobColumnMigration for MASTER_MAINTENANCE_LOG, keyed by SEQ, reading LOG_CONTENT, and given
   * MASTER_MAINTENANCE_LOG_BLOB. Unlike the other blob steps it also receives the flags false and
   * true. The step it leads to indexes the log's blob ID column.
   */
  private static final MigrationStep masterLogBlobStep=new BlobColumnMigration(
    "S116-7", "MASTER_MAINTENANCE_LOG", "SEQ", "LOG_CONTENT",
    "MASTER_MAINTENANCE_LOG_BLOB", new MasterMaintenanceLogBlobMigration(), false, true, upgradeToS116_7);
  /**
   * Runs translationTableIndexStatements, then hands over to masterLogBlobStep.
   */
  private static final SchemaMigration upgradeToS116_6=new SchemaMigration("S116-6","S116-7",translationTableIndexStatements,masterLogBlobStep);
  /**
   * BlobColumnMigration for TRANSLATION_TABLE_DEF, keyed by ID and reading TRANSLATION_TABLE, with
   * the TranslationTableBlobMigration helper.
   */
  private static final MigrationStep translationBlobStep=new BlobColumnMigration(
    "S116-6", "TRANSLATION_TABLE_DEF", "ID", "TRANSLATION_TABLE",
    "TRANSLATION_TABLE_BLOB", new TranslationTableBlobMigration(), upgradeToS116_6);
  /**
   * Runs customTranslationTableIndexStatements, then hands over to translationBlobStep.
   */
  private static final SchemaMigration upgradeToS116_5=new SchemaMigration("S116-5","S116-6",customTranslationTableIndexStatements,translationBlobStep);
  /**
   * Blob step for CUSTOM_TRANSLATION_TABLE_DEF. It uses the same column name and helper type as
   * translationBlobStep but a different blob name.
   */
  private static final MigrationStep customTranslationBlobStep=new BlobColumnMigration(
    "S116-5", "CUSTOM_TRANSLATION_TABLE_DEF", "ID", "TRANSLATION_TABLE",
    "CUSTOM_TRANSLATION_TABLE_BLOB", new TranslationTableBlobMigration(), upgradeToS116_5);
  /**
   * Runs submissionContentIdDropStatements, after submissionFkStep has handled
   * SUBMISSION.CONTENT_ID.
   */
  private static final SchemaMigration upgradeToS116_4=new SchemaMigration("S116-4","S116-5",submissionContentIdDropStatements,customTranslationBlobStep);
  /**
   * ForeignKeyMigration on WTM.SUBMISSION.CONTENT_ID from S116-3 to S116-4. It runs after
   * CONTENT_BLOB_ID is filled and before CONTENT_ID is dropped.
   */
  private static final MigrationStep submissionFkStep=new ForeignKeyMigration("S116-3", "S116-4", "WTM", "SUBMISSION", "CONTENT_ID", upgradeToS116_4);
  /**
   * Runs submissionContentBlobStatements, which read the blob IDs produced for SUBMISSION_CONTENT.
   */
  private static final SchemaMigration upgradeToS116_2=new SchemaMigration("S116-2","S116-3",submissionContentBlobStatements,submissionFkStep);
  /**
   * Blob step for SUBMISSION_CONTENT, keyed by ID and reading CONTENT, the CLOB column created in
   * submissionContentTableStatements.
   */
  private static final MigrationStep submissionContentBlobStep=new BlobColumnMigration(
    "S116-2", "SUBMISSION_CONTENT", "ID", "CONTENT",
    "SUBMISSION_CONTENT_BLOB", new SubmissionContentBlobMigration(), upgradeToS116_2);
  /**
   * No statements; it only moves from S116-1 to S116-2 and hands over to
   * submissionContentBlobStep.
   */
  private static final SchemaMigration upgradeToS116_1=new SchemaMigration("S116-1","S116-2",submissionContentBlobStep);
  /**
   * Blob step for DIMENSION_DEF.DIMENSION, the first of the blob steps. DIMENSION_DEF_IX2 on its
   * blob ID column is created two steps later.
   */
  private static final MigrationStep dimensionBlobStep=new BlobColumnMigration(
    "S116-1", "DIMENSION_DEF", "ID", "DIMENSION",
    "DIMENSION_BLOB", new DimensionBlobMigration2(), upgradeToS116_1);
  /**
   * No statements; it leads into dimensionBlobStep.
   */
  private static final SchemaMigration upgradeToS116=new SchemaMigration("S116","S116-1",dimensionBlobStep);
  /**
   * Runs filterApplicationsStatements.
   */
  private static final SchemaMigration upgradeToS115=new SchemaMigration("S115","S116",filterApplicationsStatements,upgradeToS116);
  /**
   * No statements; it only advances S114 to S115.
   */
  private static final SchemaMigration upgradeToS114=new SchemaMigration("S114","S115",upgradeToS115);
  private static final SchemaMigration upgradeToS113=new SchemaMigration("S113","S114",baseLedgerDefForeignKeyStatements,upgradeToS114);
  /**
   * Runs applicationTypeRenumberStatements.
   */
  private static final SchemaMigration upgradeToS112=new SchemaMigration("S112","S113",applicationTypeRenumberStatements,upgradeToS113);
  /**
   * No statements; it only advances S111 to S112.
   */
  private static final SchemaMigration upgradeToS111=new SchemaMigration("S111","S112",upgradeToS112);
  /**
   * Runs submissionPackageFormListStatements.
   */
  private static final SchemaMigration upgradeToS110=new SchemaMigration("S110","S111",submissionPackageFormListStatements,upgradeToS111);
  private static final SchemaMigration upgradeToS109=new SchemaMigration("S109","S110",upgradeToS110);
  /**
   * Runs submissionDelegatedStatements.
   */
  private static final SchemaMigration upgradeToS108=new SchemaMigration("S108","S109",submissionDelegatedStatements,upgradeToS109);
  private static final SchemaMigration upgradeToS107=new SchemaMigration("S107","S108",upgradeToS108);
  /**
   * This step and its neighbours without statements only move the version from S105 to S108.
   */
  private static final SchemaMigration upgradeToS106=new SchemaMigration("S106","S107",upgradeToS107);
  private static final SchemaMigration upgradeToS105=new SchemaMigration("S105","S106",upgradeToS106);
  private static final SchemaMigration upgradeToS104=new SchemaMigration("S104","S105",upgradeToS105);
  /**
   * Runs scriptTableStatements.
   */
  private static final SchemaMigration upgradeToS103=new SchemaMigration("S103","S104",scriptTableStatements,upgradeToS104);
  private static final SchemaMigration upgradeToS102=new SchemaMigration("S102","S103",upgradeToS103);
  /**
   * Runs fpSystemCustomLocalesStatements.
   */
  private static final SchemaMigration upgradeToS101=new SchemaMigration("S101","S102",fpSystemCustomLocalesStatements,upgradeToS102);
  private static final SchemaMigration upgradeToS100=new SchemaMigration("S100","S101",upgradeToS101);
  /**
   * Moves from the dotted version strings to the S-numbered series.
   */
  private static final SchemaMigration upgradeTo4_3_3_0=new SchemaMigration("4.3.3.0","S100",upgradeToS100);
  /**
   * Runs userAccountPasswordChangedStatements.
   */
  private static final SchemaMigration upgradeTo4_3_0_2=new SchemaMigration("4.3.0.2","4.3.3.0",userAccountPasswordChangedStatements,upgradeTo4_3_3_0);
  private static final SchemaMigration upgradeTo4_2_9_1=new SchemaMigration("4.2.9.1","4.3.0.2",upgradeTo4_3_0_2);
  private static final MigrationStep delegationStep=new FormSpecMigration(upgradeTo4_2_9_1);

  /**
   * No statements; it hands over to delegationStep.
   */
  private static final SchemaMigration upgradeTo4_2_0_0=new SchemaMigration("4.2.0.0","4.2.9.1",delegationStep);
  private static final SchemaMigration upgradeTo4_1_0_4=new SchemaMigration("4.1.0.4","4.2.0.0",upgradeTo4_2_0_0);
  private static final SchemaMigration upgradeTo4_1_0_0=new SchemaMigration("4.1.0.0","4.1.0.4",upgradeTo4_1_0_4);
  /**
   * Runs managementProcessDefFlagsStatements.
   */
  private static final SchemaMigration upgradeTo4_0_0_0=new SchemaMigration("4.0.0.0","4.1.0.0",managementProcessDefFlagsStatements,upgradeTo4_1_0_0);
  private static final SchemaMigration upgradeTo3_3_0_1=new SchemaMigration("3.3.0.1","4.0.0.0",upgradeTo4_0_0_0);

  private static final MigrationStep legacyRenameStep=new DimensionLabelMigration(upgradeTo3_3_0_1);

  /**
   * No statements; it hands over to legacyRenameStep.
   */
  private static final SchemaMigration upgradeTo3_3_0_0=new SchemaMigration("3.3.0.0","3.3.0.1",legacyRenameStep);
  private static final SchemaMigration upgradeTo3_2_8_0=new SchemaMigration("3.2.8.0","3.3.0.0",upgradeTo3_3_0_0);
  private static final SchemaMigration upgradeTo3_2_6_0=new SchemaMigration("3.2.6.0","3.2.8.0",upgradeTo3_2_8_0);
  private static final SchemaMigration upgradeTo3_2_5_0=new SchemaMigration("3.2.5.0","3.2.6.0",upgradeTo3_2_6_0);
  /**
   * Runs applicationDeletingStatements.
   */
  private static final SchemaMigration upgradeTo3_2_4_0=new SchemaMigration("3.2.4.0","3.2.5.0",applicationDeletingStatements,upgradeTo3_2_5_0);

  /**
   * Runs applicationLabelNullStatements.
   */
  private static final SchemaMigration upgradeTo3_2_3_7=new SchemaMigration("3.2.3.7","3.2.4.0",applicationLabelNullStatements,upgradeTo3_2_4_0);

  private static final SchemaMigration upgradeTo3_2_3_6=new SchemaMigration("3.2.3.6","3.2.3.7",upgradeTo3_2_3_7);
  /**
   * The ClobColumnMigration steps from here down to dimensionStep each get a version, a table, the
   * key column ID and one column. Only the two on FORM also pass true.
   */
  private static final MigrationStep simpleDocumentSpecStep=new ClobColumnMigration("3.2.3.6","FORM","ID","SIMPLE_DOCUMENT_SPEC",true,upgradeTo3_2_3_6);
  /**
   * Each step without statements in this stretch only links one ClobColumnMigration to the next.
   */
  private static final SchemaMigration upgradeTo3_2_3_5=new SchemaMigration("3.2.3.5","3.2.3.6",simpleDocumentSpecStep);
  private static final MigrationStep documentSpecStep=new ClobColumnMigration("3.2.3.5","FORM","ID","DOCUMENT_SPEC",true,upgradeTo3_2_3_5);
  private static final SchemaMigration upgradeTo3_2_3_4=new SchemaMigration("3.2.3.4","3.2.3.5",documentSpecStep);
  /**
   * ClobColumnMigration for PERIOD_TABLE.PERIOD_STRUCTURE.
   */
  private static final MigrationStep periodTableStep=new ClobColumnMigration("3.2.3.4","PERIOD_TABLE","ID","PERIOD_STRUCTURE",upgradeTo3_2_3_4);
  private static final SchemaMigration upgradeTo3_2_3_3=new SchemaMigration("3.2.3.3","3.2.3.4",periodTableStep);
  /**
   * ClobColumnMigration for CUSTOM_TRANSLATION_TABLE_DEF.TRANSLATION_TABLE, the same column that
   * customTranslationBlobStep later reads.
   */
  private static final MigrationStep customTranslationTableStep=new ClobColumnMigration("3.2.3.3","CUSTOM_TRANSLATION_TABLE_DEF","ID","TRANSLATION_TABLE",upgradeTo3_2_3_3);
  private static final SchemaMigration upgradeTo3_2_3_2=new SchemaMigration("3.2.3.2","3.2.3.3",customTranslationTableStep);
  /**
   * ClobColumnMigration for TRANSLATION_TABLE_DEF.TRANSLATION_TABLE.
   */
  private static final MigrationStep translationTableStep=new ClobColumnMigration("3.2.3.2","TRANSLATION_TABLE_DEF","ID","TRANSLATION_TABLE",upgradeTo3_2_3_2);
  private static final SchemaMigration upgradeTo3_2_3_1=new SchemaMigration("3.2.3.1","3.2.3.2",translationTableStep);
  /**
   * ClobColumnMigration for DIMENSION_DEF.DIMENSION, the first of these steps in the chain.
   */
  private static final MigrationStep dimensionStep=new ClobColumnMigration("3.2.3.1","DIMENSION_DEF","ID","DIMENSION",upgradeTo3_2_3_1);
  private static final SchemaMigration upgradeTo3_2_3_0=new SchemaMigration("3.2.3.0","3.2.3.1",dimensionStep);
  /**
   * Runs submissionForeignKeyStatements, restoring SUBMISSION's key to the renamed content table.
   */
  private static final SchemaMigration upgradeTo3_2_2_5=new SchemaMigration("3.2.2.5","3.2.3.0",submissionForeignKeyStatements,upgradeTo3_2_3_0);
  /**
   * SubmissionContentBackfill, given only its next step, runs before the foreign key on
   * SUBMISSION.CONTENT_ID is restored.
   */
  private static final MigrationStep applicationTypeStep=new SubmissionContentBackfill(upgradeTo3_2_2_5);
  /**
   * Runs submissionContentRenameStatements and hands over to applicationTypeStep.
   */
  private static final SchemaMigration upgradeTo3_2_2_3=new SchemaMigration("3.2.2.3","3.2.2.4",submissionContentRenameStatements,applicationTypeStep);
  /**
   * Runs submissionContentDropStatements, after foreignKeyRelinkStep.
   */
  private static final SchemaMigration upgradeTo3_2_2_2=new SchemaMigration("3.2.2.2","3.2.2.3",submissionContentDropStatements,upgradeTo3_2_2_3);

  /**
   * Declared with its concrete type instead of MigrationStep. It runs after SUBMISSION_CONTENT2 is
   * created and before the old SUBMISSION_CONTENT is dropped.
   */
  private static final ForeignKeyRelinkMigration foreignKeyRelinkStep=new ForeignKeyRelinkMigration(upgradeTo3_2_2_2);
  /**
   * Runs submissionContentTableStatements and hands over to foreignKeyRelinkStep.
   */
  private static final SchemaMigration upgradeTo3_2_2_1=new SchemaMigration("3.2.2.1","3.2.2.2",submissionContentTableStatements,foreignKeyRelinkStep);
  /**
   * ForeignKeyMigration on WTM.SUBMISSION.CONTENT_ID. Its from-version is the same string that
   * upgradeTo3_1_0_1 targets.
   */
  private static final MigrationStep contentIdFkStep=new ForeignKeyMigration("3.2,2.0","3.2.2.1","WTM","SUBMISSION","CONTENT_ID",upgradeTo3_2_2_1);
  /**
   * Runs emptyStatementsV3101 and hands over to contentIdFkStep.
   */
  private static final SchemaMigration upgradeTo3_1_0_1=new SchemaMigration("3.1.0.1","3.2,2.0",emptyStatementsV3101,contentIdFkStep);
  /**
   * Runs ledgerEditionKeyVarcharStatementsAlt.
   */
  private static final SchemaMigration upgradeTo3_1_0_0=new SchemaMigration("3.1.0.0","3.1.0.1",ledgerEditionKeyVarcharStatementsAlt,upgradeTo3_1_0_1);
  private static final SchemaMigration upgradeTo3_0_0_2=new SchemaMigration("3.0.0.2","3.1.0.0",emptyStatementsV3002,upgradeTo3_1_0_0);
  /**
   * Runs ledgerOpenStatusAppliedStatements.
   */
  private static final SchemaMigration upgradeTo3_0_0_1=new SchemaMigration("3.0.0.1","3.0.0.2",ledgerOpenStatusAppliedStatements,upgradeTo3_0_0_2);
  /**
   * Runs versionControlParticipantGenerationStatements.
   */
  private static final SchemaMigration upgradeTo3_0_0_0=new SchemaMigration("3.0.0.0","3.0.0.1",versionControlParticipantGenerationStatements,upgradeTo3_0_0_1);
  private static final SchemaMigration upgradeTo3_0_0_0Pending=new SchemaMigration("3.0.0.0.pending","3.0.0.0",applicationOwnerDropStatements,upgradeTo3_0_0_0);
  private static final MigrationStep applicationOwnerFkStep=new ForeignKeyMigration("2.0.21.0","3.0.0.0.pending","WTM","APPLICATION","OWNER_ID",upgradeTo3_0_0_0Pending);
  /**
   * Runs scenarioEditablePreservedStatements and hands over to applicationOwnerFkStep.
   */
  private static final SchemaMigration upgradeTo2_0_20_0=new SchemaMigration("2.0.20.0","2.0.21.0",scenarioEditablePreservedStatements,applicationOwnerFkStep);
  /**
   * Runs scenarioEditAggregatedStatements.
   */
  private static final SchemaMigration upgradeTo2_0_18_1=new SchemaMigration("2.0.18.1","2.0.20.0",scenarioEditAggregatedStatements,upgradeTo2_0_20_0);
  /**
   * Runs submissionPackageDelivDropStatements.
   */
  private static final SchemaMigration upgradeTo2_0_18_0=new SchemaMigration("2.0.18.0","2.0.18.1",submissionPackageDelivDropStatements,upgradeTo2_0_18_1);
  private static final SchemaMigration upgradeTo2_0_17_0=new SchemaMigration("2.0.17.0","2.0.18.0",emptyStatementsV2017,upgradeTo2_0_18_0);
  /**
   * Runs allocatingPrivateLedgerStatements.
   */
  private static final SchemaMigration upgradeTo2_0_0_16=new SchemaMigration("2.0.0.16","2.0.17.0",allocatingPrivateLedgerStatements,upgradeTo2_0_17_0);

  /**
   * Runs submissionRouteAutoApprovalStatements.
   */
  private static final SchemaMigration upgradeTo2_0_0_4=new SchemaMigration("2.0.0.4","2.0.0.16",submissionRouteAutoApprovalStatements,upgradeTo2_0_0_16);
  /**
   * Runs ledgerDefBaseStatements.
   */
  private static final SchemaMigration upgradeTo2_0_0_3=new SchemaMigration("2.0.0.3","2.0.0.4",ledgerDefBaseStatements,upgradeTo2_0_0_4);
  /**
   * Runs processTargetScenarioDropStatements.
   */
  private static final SchemaMigration upgradeTo2_0_0_2=new SchemaMigration("2.0.0.2","2.0.0.3",processTargetScenarioDropStatements,upgradeTo2_0_0_3);
  /**
   * Runs userAccountEmailStatements.
   */
  private static final SchemaMigration upgradeTo2_0_0_1=new SchemaMigration("2.0.0.1","2.0.0.2",userAccountEmailStatements,upgradeTo2_0_0_2);
  /**
   * Runs submissionPackageDefIndexStatements, after submissionPackageFkStep has handled
   * PROCESS_DEF_ID.
   */
  private static final SchemaMigration upgradeTo2_0_0_1Pending=new SchemaMigration("2.0.0.1.pending","2.0.0.1",submissionPackageDefIndexStatements,upgradeTo2_0_0_1);
  private static final MigrationStep submissionPackageFkStep=new ForeignKeyMigration("2.0.0.0","2.0.0.1.pending","WTM","SUBMISSION_PACKAGE_DEF","PROCESS_DEF_ID",upgradeTo2_0_0_1Pending);

  /**
   * Runs generationReplaceStatements, swapping in the table built one step earlier.
   */
  private static final SchemaMigration upgradeTo2_0_0_0Pending2=new SchemaMigration("2.0.0.0.pending2","2.0.0.0",generationReplaceStatements,submissionPackageFkStep);

  /**
   * Runs generationTmpStatements, which consume the table left by the previous step.
   */
  private static final SchemaMigration upgradeTo2_0_0_0Pending1=new SchemaMigration("2.0.0.0.pending1","2.0.0.0.pending2",generationTmpStatements,upgradeTo2_0_0_0Pending2);
  /**
   * Runs contentKeyTmpStatements, the first of three steps that rebuild GENERATION with
   * FISCAL_YEAR_ID.
   */
  private static final SchemaMigration upgradeTo1_7_0_1=new SchemaMigration("1.7.0.1","2.0.0.0.pending1",contentKeyTmpStatements,upgradeTo2_0_0_0Pending1);

  /**
   * Runs emptyStatementsV170.
   */
  private static final SchemaMigration upgradeTo1_7_0_0=new SchemaMigration("1.7.0.0","1.7.0.1",emptyStatementsV170,upgradeTo1_7_0_1);

  /**
   * Runs emptyStatementsV1404.
   */
  private static final SchemaMigration upgradeTo1_4_0_4=new SchemaMigration("1.4.0.4","1.7.0.0",emptyStatementsV1404,upgradeTo1_7_0_0);

  /**
   * Runs submissionPackageExcelStatements.
   */
  private static final SchemaMigration upgradeTo1_4_0_3=new SchemaMigration("1.4.0.3","1.4.0.4",submissionPackageExcelStatements,upgradeTo1_4_0_4);

  /**
   * Runs userAccountApplicationSpecifiedStatements.
   */
  private static final SchemaMigration upgradeTo1_4_0_2=new SchemaMigration("1.4.0.2","1.4.0.3",userAccountApplicationSpecifiedStatements,upgradeTo1_4_0_3);

  /**
   * Runs ledgerContentRenameStatements, which end the LEDGER_CONTENT rebuild.
   */
  private static final SchemaMigration upgradeTo1_4_0_2Pending=new SchemaMigration("1.4.0.2.pending","1.4.0.2",
    ledgerContentRenameStatements,upgradeTo1_4_0_2);
  /**
   * LedgerContentMigration2, given 0 and the step that drops the work table and renames
   * LEDGER_CONTENT2.
   */
  private static final MigrationStep counterInitStep=new LedgerContentMigration2(0,upgradeTo1_4_0_2Pending);
  /**
   * Starts and ends at 1.4.0.2.pending. It fills TEMP_LEDGER_CONTENT_KEY before counterInitStep
   * runs.
   */
  private static final SchemaMigration upgradeTo1_4_0_2PendingAlt=new SchemaMigration("1.4.0.2.pending","1.4.0.2.pending",ledgerContentKeyInsertStatements,counterInitStep);

  /**
   * Runs ledgerContent2CreateStatements, creating the new content table and the work table.
   */
  private static final SchemaMigration upgradeTo1_4_0_1=new SchemaMigration("1.4.0.1","1.4.0.2.pending",ledgerContent2CreateStatements,upgradeTo1_4_0_2PendingAlt);

  /**
   * Runs masterMaintenanceLogRenameStatements, putting LOG2 in place of MASTER_MAINTENANCE_LOG.
   */
  private static final SchemaMigration upgradeTo1_4_0_1Pending=new SchemaMigration("1.4.0.1.pending","1.4.0.1",masterMaintenanceLogRenameStatements,upgradeTo1_4_0_1);
  /**
   * MasterMaintenanceLogMigration, given 0 and the rename step. It runs between recreating the two
   * log tables and the rename.
   */
  private static final MigrationStep counterInitStepAlt=new MasterMaintenanceLogMigration(0,upgradeTo1_4_0_1Pending);
  /**
   * Runs masterMaintenanceLogCreateStatements and hands over to counterInitStepAlt.
   */
  private static final SchemaMigration upgradeTo1_4_0_1Alt=new SchemaMigration("1.4.0.1","1.4.0.1.pending",masterMaintenanceLogCreateStatements,counterInitStepAlt);

  /**
   * Runs masterMaintenanceLog2CreateStatements, moving from 1.4 to 1.4.0.1.pending.
   */
  private static final SchemaMigration upgradeTo1_4=new SchemaMigration("1.4","1.4.0.1.pending",masterMaintenanceLog2CreateStatements,upgradeTo1_4_0_1Alt);

  /**
   * Runs ledgerEditionMasterToKeyStatements, the largest array.
   */
  private static final SchemaMigration upgradeTo1_3=new SchemaMigration("1.3","1.4",ledgerEditionMasterToKeyStatements,upgradeTo1_4);
  /**
   * Oldest step, from version 1, which adds VIEW_ONLY. The public constructor copies it.
   */
  private static final SchemaMigration upgradeTo1=new SchemaMigration("1","1.3",userAccountViewOnlyStatements,upgradeTo1_3);

  /** Starts the chain at the oldest known schema version. */
  public SchemaMigration() {
    // Copies upgradeTo1, so each new instance starts at version 1 and leads into the one shared
    // static chain.
    this(upgradeTo1);
  }

  /**
   * Copy constructor that reads the version fields inherited from H2Migration together with this
   * class's statements and next step.
   */
  private SchemaMigration(SchemaMigration _other) {
    // Passes the same array and next-step references, so the copy shares them with _other.
    this(_other.currentVersion,_other.nextVersion,_other.migrationStatements,_other.nextMigration);
  }

  /**
   * For steps that only advance the version.
   */
  private SchemaMigration(String _fromVersion, String _toVersion, MigrationStep _nextMigration) {
    // A new zero-length array, so migrate hands no statements to executeStatements.
    this(_fromVersion,_toVersion,new String[0],_nextMigration);
  }

  /**
   * Main constructor, used by every step in the chain.
   */
  private SchemaMigration(String _fromVersion, String _toVersion, String[] _migrationStatements, MigrationStep _nextMigration) {
    // The superclass receives both versions and the next step.
    super(_fromVersion,_toVersion,_nextMigration);

    this.migrationStatements=_migrationStatements;
    // Kept here as well so that migrate can return it directly.
    this.nextMigration=_nextMigration;
  }

  /**
   * Hands this step's statements and _conn to the inherited executeStatements, then returns the
   * next step. If a statement throws SQLException, it propagates and no next step is returned.
   */
  @Override
  protected MigrationStep migrate(Connection _conn) throws SQLException {
    executeStatements(_conn,migrationStatements);
    return nextMigration;
  }

}
