/*
 * A migration step that moves editions whose generation numbers are not above their parent
 * edition's generation. Each execute call repairs at most one edition. It first tries an edition
 * that has GENERATION rows, and only if none is found does it try an edition with no GENERATION
 * rows. It returns true when an edition was updated and false when neither query matched; SQL
 * errors are printed and rethrown as a RuntimeException.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.label.UuidValue;
import com.misalia.basis.persistence.Diagnostics;
import com.misalia.basis.persistence.AdditionalMigration;
import com.misalia.basis.util.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class GenerationRepairer implements AdditionalMigration {

	private static final Class ownClass = GenerationRepairer.class;
	private static final Logger formatter = new Logger(ownClass);
	protected final static Log log = LogFactory.getLog(ownClass);

	@Override
	public boolean execute(Connection connection, boolean verbose) {
		// A true result here skips the second repair for this call.
		if (repairShiftedGenerations(connection, verbose))
			return true;
		return repairLedgerGenerations(connection, verbose);
	}

	private boolean repairShiftedGenerations(Connection connection, boolean verbose) {
		// If the minimum generation of an Edition is not above the generation of its parent
		// Edition, shift the generations so that the minimum is 5 generations after the
		// parent's generation.
		try {
			// The WHERE filter keeps only rows at or below the parent's generation. MIN over those
			// rows still equals the edition's overall minimum, because that minimum is itself at
			// or below the parent's.
			String sqlQuery1 = "SELECT g.EDITION_ID,e.EDITION_KEY,MIN(g.GENERATION_NO) AS MIN_GENERATION_NO,e.PARENT_EDITION_ID," + 
					"p.GENERATION As PARENT_GENERATION_NO, a.LABEL AS APPLICATION_LABEL " + 
					"FROM wtm.GENERATION AS g, wtm.LEDGER_EDITION AS e, wtm.LEDGER_EDITION AS p, wtm.APPLICATION AS a " + 
					"WHERE e.APPLICATION_ID = a.ID AND g.EDITION_ID = e.ID AND e.PARENT_EDITION_ID = p.ID AND g.GENERATION_NO <= p.GENERATION " + 
					"GROUP BY a.LABEL, g.EDITION_ID, e.EDITION_KEY, e.PARENT_EDITION_ID, p.GENERATION";
			// Plan:
			//   Change the GENERATION_NO for the Edition in steps to avoid duplicate key errors.
			//   1- Negate the GENERATION_NO values
			//   2- Negate them again and add the offset that moves the minimum to 5 generations after the parent
			//   3- Add the same offset to the Edition's GENERATION
			//   GENERATION_CONTENT follows steps 1- and 2- of GENERATION
			String sqlUpdateGeneration = "UPDATE wtm.GENERATION SET GENERATION_NO = - GENERATION_NO + ? WHERE EDITION_ID = ?";
			String sqlUpdateContent = "UPDATE wtm.GENERATION_CONTENT SET GENERATION_NO = - GENERATION_NO + ? WHERE EDITION_ID = ?";
			String sqlUpdateLEdgerEdition = "UPDATE wtm.LEDGER_EDITION SET GENERATION = GENERATION + ? WHERE ID = ?";

			PreparedStatement select = connection.prepareStatement(sqlQuery1);
			PreparedStatement updateGeneration= connection.prepareStatement(sqlUpdateGeneration);
			PreparedStatement updateContent= connection.prepareStatement(sqlUpdateContent);
			PreparedStatement updateLEdgerEdition= connection.prepareStatement(sqlUpdateLEdgerEdition);

			try {
				// Only the first matching edition is read, so one call repairs one edition.
				int maxRows = 1;
				select.setMaxRows(maxRows);
				ResultSet rs = select.executeQuery();
				try {
					if (rs.next()) {
						String appLabel = rs.getString("APPLICATION_LABEL");
						byte[] editionIdBytes = rs.getBytes("EDITION_ID");
						String editionKey = rs.getString("EDITION_KEY");
						int genNo = rs.getInt("MIN_GENERATION_NO");
						int parentGenNo = rs.getInt("PARENT_GENERATION_NO");
						int gap = 5;
						int goodGenNo = parentGenNo + gap;
						// Worked example: parent generation 10 and minimum 7 give goodGenNo 15 and
						// offset newGenNo 8. Every generation of the edition then shifts by 8,
						// which keeps their spacing.
						int newGenNo = goodGenNo - genNo;
						// The message reports the application, edition, parent generation, old
						// minimum and target before any update runs.
						if (verbose) {
							Diagnostics.log(log, MessageCatalog.catalog.format("111", appLabel, 
									formatEdition(editionIdBytes, editionKey), parentGenNo, genNo, goodGenNo));
						}
						// Step 1, with offset 0, turns each number into its negative; for example,
						// 7 and 9 become -7 and -9.
						updateGeneration.setInt(1, 0);
						updateGeneration.setBytes(2, editionIdBytes);
						updateGeneration.executeUpdate();
						updateContent.setInt(1, 0);
						updateContent.setBytes(2, editionIdBytes);
						updateContent.executeUpdate();

						// Step 2, with offset 8, gives -(-7)+8 = 15 and -(-9)+8 = 17, so the
						// minimum lands on goodGenNo.
						updateGeneration.setInt(1, newGenNo);
						updateGeneration.setBytes(2, editionIdBytes);
						updateGeneration.executeUpdate();
						updateContent.setInt(1, newGenNo);
						updateContent.setBytes(2, editionIdBytes);
						updateContent.executeUpdate();

						// The edition's own GENERATION moves by the same offset without negation;
						// for example, 12 becomes 20.
						updateLEdgerEdition.setInt(1, newGenNo);
						updateLEdgerEdition.setBytes(2, editionIdBytes);
						updateLEdgerEdition.executeUpdate();
						return true;
					}
				} finally {
					rs.close();
				}
			} finally {
				// All four statements are closed even when the query or an update throws.
				select.close();
				updateGeneration.close();
				updateContent.close();
				updateLEdgerEdition.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return false;
	}

	/**
	 * Handles an edition with no GENERATION rows and a GENERATION strictly below its parent's. It
	 * sets the value outright rather than shifting it, so parent 10 and generation 4 give 15.
	 */
	private boolean repairLedgerGenerations(Connection connection, boolean verbose) {
		try {
			// If an Edition has a GENERATION value less than its parent's and no
			// GENERATION records, move it to 5 generations after the parent's.
			String sqlQuery2 = "SELECT e.ID, e.EDITION_KEY, e.GENERATION, e.PARENT_EDITION_ID, p.GENERATION As PARENT_GENERATION_NO, " +
					"a.LABEL AS APPLICATION_LABEL " + 
					"FROM wtm.LEDGER_EDITION AS e, wtm.LEDGER_EDITION AS p, wtm.APPLICATION AS a " + 
					"WHERE e.APPLICATION_ID = a.ID AND e.PARENT_EDITION_ID = p.ID AND e.GENERATION < p.GENERATION " +
					"AND NOT EXISTS (SELECT g.GENERATION_NO FROM wtm.GENERATION AS g WHERE g.EDITION_ID = e.ID); ";

			String sqlUpdateLedgerEdition = "UPDATE wtm.LEDGER_EDITION SET GENERATION = ? WHERE ID = ?";

			PreparedStatement select = connection.prepareStatement(sqlQuery2);
			PreparedStatement updateLedgerEdition = connection.prepareStatement(sqlUpdateLedgerEdition);

			try {
				int maxRows = 1;
				select.setMaxRows(maxRows);
				ResultSet rs = select.executeQuery();
				try {
					if (rs.next()) {
						String appLabel = rs.getString("APPLICATION_LABEL");
						byte[] editionIdBytes = rs.getBytes("ID");
						String editionKey = rs.getString("EDITION_KEY");
						int genNo = rs.getInt("GENERATION");
						int parentGenNo = rs.getInt("PARENT_GENERATION_NO");
						int gap = 5;
						int goodGenNo = parentGenNo + gap;
						if (verbose) {
							Diagnostics.log(log, MessageCatalog.catalog.format("112", appLabel, 
									formatEdition(editionIdBytes, editionKey), parentGenNo, genNo, goodGenNo));
						}
						updateLedgerEdition.setInt(1, goodGenNo);
						updateLedgerEdition.setBytes(2, editionIdBytes);
						updateLedgerEdition.executeUpdate();
						return true;
					}
				} finally {
					rs.close();
				}
			} finally {
				select.close();
				updateLedgerEdition.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return false;
	}

	/**
	 * Returns an empty string for a null key. Otherwise it returns the key in parentheses followed
	 * by the key bytes read as UuidValue.
	 */
	private String formatEdition(byte[] bytes, String editionKey) {
		String output;
		output = editionKey == null ? "" : "(" + editionKey + ")" + new UuidValue(new ByteArrayInputStream(bytes));
		return output;
	}

}
