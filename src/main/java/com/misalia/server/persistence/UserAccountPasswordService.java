package com.misalia.server.persistence;

import com.misalia.app.domain.core.cache.PageCache;
import com.misalia.basis.account.AccountService;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.password.PasswordService;
import com.misalia.basis.util.lang.Charsets;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.inject.Inject;

/**
 * The password hashes in the USER_ACCOUNT table, read and written through the connection of the
 * calling thread's database session; a new hash makes the cached accounts load again. The pepper is the realm name of the account service, which
 * the stored hashes are made with.
 */
public class UserAccountPasswordService implements PasswordService {

    private static final String SELECT_HASH =
            "SELECT PASSWORD_HASH FROM wtm.USER_ACCOUNT WHERE USER_ACCOUNT_NAME = ?";

    private static final String UPDATE_HASH =
            "UPDATE wtm.USER_ACCOUNT SET PASSWORD_HASH = ?, PASSWORD_CHANGED_ON = ?, VERSION = VERSION + 1"
                    + " WHERE USER_ACCOUNT_NAME = ?";

    private final SessionLifecycle sessions;
    private final AccountService accounts;

    @Inject
    public UserAccountPasswordService(final SessionLifecycle sessions, final AccountService accounts) {
        this.sessions = sessions;
        this.accounts = accounts;
    }

    @Override
    public String pepper() {
        return accounts.getRealm();
    }

    @Override
    public String storedHash(final UserAccountName account) {
        final Connection connection = sessions.requireSession().getConnection();
        try (PreparedStatement select = connection.prepareStatement(SELECT_HASH)) {
            select.setString(1, account.toString());
            try (ResultSet rows = select.executeQuery()) {
                if (!rows.next()) {
                    return null;
                }
                final byte[] hash = rows.getBytes(1);
                return hash == null ? null : Charsets.encode(hash);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void storeHash(final UserAccountName account, final String hash) {
        final Connection connection = sessions.requireSession().getConnection();
        try (PreparedStatement update = connection.prepareStatement(UPDATE_HASH)) {
            update.setBytes(1, Charsets.decode(hash));
            update.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
            update.setString(3, account.toString());
            update.executeUpdate();
            // the cached accounts hold the hash too: they load again
            PageCache.getCounter().advance();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
