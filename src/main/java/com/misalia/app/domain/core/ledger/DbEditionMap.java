/*
 * Reads the edition keys stored for a given set of edition IDs and locks the matching rows with
 * FOR UPDATE. The constructor hands its starting map to the parent map. loadEditions joins the
 * sought IDs into an IN list of hex literals and runs the query on the ledger store's connection.
 * readEditions then reads each row into a sorted map keyed by ID, so IDs without a row are absent
 * from the result.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.EditionKeyMap;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.server.LedgerServerException;
import com.misalia.basis.util.codec.TextUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.stream.Collectors;

class DbEditionMap extends EditionKeyMap {

    DbEditionMap(Map<UuidValue, EditionKey> editions) {
        super(editions);
    }

    protected SortedMap<UuidValue, EditionKey> loadEditions(SortedMap<UuidValue, EditionKey> sought) {
        String q = (
            "SELECT e.ID,e.EDITION_KEY FROM wtm.LEDGER_EDITION AS e WHERE e.ID IN (" +
            buildKeyList(sought) +
            ") FOR UPDATE;");
        try (
            final PreparedStatement s = EditionManager.ledgerStore().getConnection().prepareStatement(q);
            final ResultSet r = s.executeQuery()) {
            return readEditions(r);
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new LedgerServerException(LedgerMessages.emptyMessageKey.getMessage("113", new Object[]{ex.getMessage()}));
        }
    }

    // Keys are written as hex literals, so no user text reaches the query.
    private static String buildKeyList(SortedMap<UuidValue, EditionKey> sought) {
        return (sought.keySet().stream()
            .map((x) -> ("X'" + TextUtils.toHex(x.toBytes()) + "'"))
            .collect(Collectors.joining(",")));
    }

    private static SortedMap<UuidValue, EditionKey> readEditions(ResultSet from) {
        try {
            SortedMap<UuidValue, EditionKey> result = new TreeMap<>();
            while (from.next()) {
                result.put(
                    new UuidValue(from.getBinaryStream(1)),
                    EditionKey.parse(from.getString(2)));
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so the erased cast lets checked
     * exceptions such as SQLException leave readEditions unchanged and undeclared. The
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
