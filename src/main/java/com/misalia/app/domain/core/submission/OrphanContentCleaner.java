/*
 * A migration step that deletes GENERATION_CONTENT rows with no GENERATION row for the same
 * edition and generation number. All orphan keys are read into a list first. They are then deleted
 * one by one by edition, generation and ledger instance id.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.persistence.AdditionalMigration;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

final class OrphanContentCleaner implements AdditionalMigration {

	private static final Class ownClass = OrphanContentCleaner.class;
	protected final static Log log = LogFactory.getLog(ownClass);

	@Override
	public boolean execute(Connection connection, boolean verbose) {
		// Collecting the keys first lets the select statement close before any delete runs on the
		// same connection.
		List<GenerationContentRow> list = new ArrayList<>();
		String sql = "SELECT EDITION_ID,GENERATION_NO,LEDGER_INSTANCE_ID FROM WTM.GENERATION_CONTENT AS C WHERE NOT EXISTS (" + 
				" SELECT * FROM WTM.GENERATION AS G WHERE G.EDITION_ID=C.EDITION_ID AND G.GENERATION_NO=C.GENERATION_NO" + 
				")";
		try (PreparedStatement select = connection.prepareStatement(sql)) {
			ResultSet rs = select.executeQuery();
			while (rs.next()) {
				byte[] editionIdBytes = rs.getBytes("EDITION_ID");
				long genNo = rs.getLong("GENERATION_NO");
				byte[] instanceIdBytes = rs.getBytes("LEDGER_INSTANCE_ID");
				list.add(new GenerationContentRow(editionIdBytes, genNo, instanceIdBytes));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// Each delete matches all three collected columns, so rows that share those values are
		// removed together.
		String deleteSql = "DELETE FROM WTM.GENERATION_CONTENT WHERE EDITION_ID=? AND GENERATION_NO=? AND LEDGER_INSTANCE_ID=? ";
		try (PreparedStatement delete = connection.prepareStatement(deleteSql)) {
			for (GenerationContentRow r : list) {
				delete.setBytes(1, r.editionId);
				delete.setLong(2, r.generationNo);
				delete.setBytes(3, r.ledgerInstanceId);
				delete.execute();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// Returns false whether or not any rows were removed, unlike GenerationRepairer, which
		// returns true after a change.
		return false;
	}
}
