package com.misalia.security.usercontext;

import com.misalia.app.core.security.rights.Authorization;
import com.misalia.app.core.security.rights.Right;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.server.LockUtil;
import com.misalia.basis.server.LockUtil.UnLocker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stores the user context of authenticated users.
 *
 * <p>Each login generates a new random UUID that is correlated server-side with the
 * authenticated {@link UserInfo} and any {@link UserData} objects the caller chooses
 * to associate with that context. The UUID is transmitted to the browser as an
 * {@code HttpOnly} cookie.
 *
 * <p>All state is held in static, VM-local maps.
 */
public final class UserContextManager {

	private static final Log log = LogFactory.getLog(UserContextManager.class);
	private static final String COOKIE_NAME = "USER-CONTEXT-ID";
	private static final SecureRandom RANDOM = new SecureRandom();

	// uuid to user session
	private static final Map<String, UserSession> sessions = new ConcurrentHashMap<>();
	// user data id to uuid
	private static final Map<String, String> dataOwners = new ConcurrentHashMap<>();
	// user data id to data
	private static final Map<String, UserData> globalData = new ConcurrentHashMap<>();
	/**
	 * Fair ordering hands the lock over in arrival order, so a stream of readers cannot hold off a
	 * waiting writer indefinitely.
	 */
	private static final ReadWriteLock lock = new ReentrantReadWriteLock(true);

	private UserContextManager() {
	}

	/**
	 * generate a unique id for the user and store him with the given expiry information
	 *
	 * @param maxIdleMinutes frees the context from being used idly for more than this
	 * @param maxMinutes     force invalidation of the context after this timeout
	 * @param info           the information concerning the authenticated user to store
	 * @return the generated random context id
	 */
	public static String create(int maxIdleMinutes, int maxMinutes, UserInfo info) {
		// Regular contexts end only by timeout or explicit invalidation, never by losing their
		// data.
		return createSession(maxIdleMinutes, maxMinutes, info, false);
	}

	/**
	 * Creates an ad-hoc context that is removed automatically once its last user data
	 * entry is removed through {@link #removeUserData(String, UserData)} or
	 * {@link #unbindUserData(UserData)}.
	 *
	 * @param maxIdleMinutes idle timeout in minutes
	 * @param maxMinutes     absolute timeout in minutes
	 * @param info           identity to associate with the context
	 * @return the generated random context id
	 */
	public static String createAdhoc(int maxIdleMinutes, int maxMinutes, UserInfo info) {
		return createSession(maxIdleMinutes, maxMinutes, info, true);
	}

	private static UnLocker lockWrite() {
		return LockUtil.lock(lock.writeLock());
	}

	private static UnLocker lockRead() {
		return LockUtil.lock(lock.readLock());
	}

	// mutate user context under the write lock, prune expired sessions and their data
	private static String createSession(int maxIdleMinutes, int maxMinutes, UserInfo info, boolean adhoc) {
		try (var unlocker = lockWrite()) {
			return createAndPrune(maxIdleMinutes, maxMinutes, info, adhoc);
		}
	}

	private static String createAndPrune(int maxIdleMinutes, int maxMinutes, UserInfo info, boolean adhoc) {
		var uuid = UUID.randomUUID().toString();

		// make and store the session
		var session = new UserSession(maxIdleMinutes, maxMinutes, info, adhoc);
		sessions.put(uuid, session);
		session.refresh();

		var expired = new ArrayList<>();
		var deadDataIds = new ArrayList<>();
		for (var part : sessions.entrySet()) {
			// The new session is already in the map, so it is skipped by key. With an idle timeout
			// of zero or less it could otherwise count as expired and be pruned before its id is
			// returned.
			if (!part.getKey().equals(uuid) && part.getValue().isExpired()) {
				expired.add(part.getKey());

				for (var data : part.getValue().userData) {
					deadDataIds.add(data.getId());
				}
			}
		}

		// clear expired sessions and data references opportunistically
		sessions.keySet().removeIf(expired::contains);
		dataOwners.keySet().removeIf(deadDataIds::contains);

		String code = UserContextMessages.CODE_CREATED;
		MessageLogger.log(log, UserContextMessages.messages.format(code, new Object[]{session.info.userAccountName()}));
		return uuid;
	}

	/**
	 * Set the user context id as cookie on the response
	 *
	 * @param userContextId the id to set
	 * @param request       request to take the context path from
	 * @param response      response to add the cookie to
	 */
	public static void setCookie(String userContextId, HttpServletRequest request, HttpServletResponse response) {
		var cookie = new Cookie(COOKIE_NAME, userContextId);
		// Scoping the cookie to the context path keeps it from being sent to other applications on
		// the same host.
		cookie.setPath(request.getContextPath());
		cookie.setHttpOnly(true);
		response.addCookie(cookie);
	}

	/**
	 * Remove user context id from the browser by expiring the cookie
	 */
	public static void clearCookie(HttpServletRequest request, HttpServletResponse response) {
		var cookie = new Cookie(COOKIE_NAME, null);
		// A max age of 0 tells the browser to delete the cookie. The path must match the one used
		// in setCookie, or a different cookie is addressed.
		cookie.setMaxAge(0);
		cookie.setPath(request.getContextPath());
		cookie.setHttpOnly(true);
		response.addCookie(cookie);
	}

	/**
	 * Invalidate user context associated with the specified request
	 *
	 * @param request for the context id
	 */
	public static void invalidateRequest(HttpServletRequest request) {
		invalidate(readCookieId(request));
	}

	/**
	 * destroy the user context with the given id
	 */
	public static void invalidate(String contextId) {
		try (var unlocker = lockWrite()) {
			UserSession session = lookupActive(contextId);
			removeSession(contextId, session);
		}
	}

	/** drops the session and every data key bound to it */
	private static void removeSession(String contextId, UserSession session) {
		// A null id or session makes this a no-op, so invalidating an unknown or already removed
		// context does nothing.
		if (contextId == null || session == null) {
			return;
		}

		for (var data : session.userData) {
			dataOwners.remove(data.getId());
		}

		sessions.remove(contextId);
		var code = UserContextMessages.CODE_REMOVED;
		MessageLogger.log(log, UserContextMessages.messages.format(code, new Object[]{session.info.userAccountName()}));
	}

	/**
	 * determine if the user context in the given request was valid
	 *
	 * @param request to extract the context id
	 * @return <b>true</b> if the user context of the request is valid
	 */
	public static boolean isActiveRequest(HttpServletRequest request) {
		return isActive(readCookieId(request));
	}

	/**
	 * determine if the user context with the given id was valid
	 */
	public static boolean isActive(String contextId) {
		try (var unlocker = lockRead()) {
			return checkAlive(contextId);
		}
	}

	/** caller must hold at least the read lock; removes the session if it turns out expired */
	private static boolean checkAlive(String contextId) {
		var session = lookupActive(contextId);
		if (session == null) {
			return false;
		}

		boolean expired = session.isExpired();
		if (expired) {
			removeSession(contextId, session);
		}

		return !expired;
	}

	/**
	 * get the current user information based on the session in the given request.
	 *
	 * @param request to get context id
	 * @return the user information or null if no data exists for an user under the given context id.
	 */
	public static UserInfo getUserInfoFromRequest(HttpServletRequest request) {
		return getUserInfo(readCookieId(request));
	}

	/**
	 * get the current user information based on the passed contextId
	 *
	 * @param contextId to get user info from
	 * @return the user information or null if no data exists for an user under the given context id.
	 */
	public static UserInfo getUserInfo(String contextId) {
		try (var unlocker = lockRead()) {
			var session = lookupActive(contextId);
			return session != null ? session.info : null;
		}
	}

	/**
	 * add the given user data to the context with the specified context id.
	 * <p>
	 * The caller is responsible for keeping the data stored here small and for removing it when it is no
	 * longer needed.
	 *
	 * @param contextId the id of context to add data in
	 * @param data      the data to add
	 * @throws IllegalStateException if the context is not registered or the data is already registered
	 */
	public static void addUserData(String contextId, UserData data) {
		try (var unlocker = lockWrite()) {
			addUserDataLocked(contextId, data);
		}
	}

	private static void addUserDataLocked(String contextId, UserData data) {
		var session = lookupActive(contextId);
		if (session == null || session.isExpired()) {
			throw new IllegalStateException("User context is not registered!!");
		}

		// Data ids are unique across all sessions, because one owner map serves every context.
		if (dataOwners.containsKey(data.getId())) {
			throw new IllegalStateException("User data is already registered!!");
		}

		// The owner entry and the session list are both written under the write lock, so readers
		// see both changes or neither.
		dataOwners.put(data.getId(), contextId);
		session.userData.add(data);
	}

	/**
	 * Add data that is not yet bound to a user context.
	 * The data can be bound to a user context later using {@link #bindGlobalData(String, UserData)}.
	 *
	 * @param data the data to store
	 */
	public static void addGlobalData(UserData data) {
		try (var unlocker = lockWrite()) {
			globalData.put(data.getId(), data);
		}
	}

	/**
	 * Retrieve a global data object by its id.
	 *
	 * @param id   the data id
	 * @param type the expected class
	 * @return the data object or null if not found or of the wrong type
	 */
	public static <T extends UserData> T getGlobalData(String id, Class<T> type) {
		if (id == null) {
			return null;
		}

		try (var unlocker = lockRead()) {
			var data = globalData.get(id);
			if (data == null || !type.isInstance(data)) {
				return null;
			}

			return type.cast(data);
		}
	}

	/**
	 * Bind a data object to the user context with the given context id and drop it from the global data.
	 *
	 * @param contextId the already created context id
	 * @param data      the data to bind (usually previously added as global data)
	 * @throws IllegalStateException if the context does not exist / has expired or the data is already bound
	 */
	public static void bindGlobalData(String contextId, UserData data) {
		try (var unlocker = lockWrite()) {
			// Binding runs before the global entry is dropped. If binding throws, the data stays
			// available as global data.
			addUserDataLocked(contextId, data);
			globalData.remove(data.getId());
		}
	}

	/**
	 * Remove a data object that was bound to a context.
	 * <p>
	 * This removes the data from the context it is mapped to, as {@link #removeUserData(String, UserData)} does.
	 *
	 * @param data the data to remove
	 * @throws IllegalStateException if the data is not bound to an active user context
	 */
	public static void unbindUserData(UserData data) {
		if (data == null || data.getId() == null) {
			return;
		}

		try (var unlocker = lockWrite()) {
			// Unbound data yields a null key. removeDataLocked then throws IllegalStateException,
			// while null data or a null id return silently.
			var key = dataOwners.get(data.getId());
			removeDataLocked(key, data);
		}
	}

	/**
	 * Removes the user data from the context; an ad-hoc context is removed with its last data.
	 *
	 * @param contextId the user context id to remove from
	 * @param data      the data to remove
	 * @throws IllegalStateException if the given context was not found
	 */
	public static void removeUserData(String contextId, UserData data) {
		try (var unlocker = lockWrite()) {
			removeDataLocked(contextId, data);
		}
	}

	private static void removeDataLocked(String contextId, UserData data) {
		var session = lookupActive(contextId);
		if (session == null || session.isExpired()) {
			throw new IllegalStateException("User context is not registered!!");
		}

		dataOwners.remove(data.getId());
		// List removal matches by equals. A non-ad-hoc session left empty stays alive.
		session.userData.remove(data);

		// an ad-hoc session ends with its last removed data entry
		if (session.adhoc && session.userData.isEmpty()) {
			removeSession(contextId, session);
		}
	}

	/**
	 * get the user data with the given id, if it is bound to an active user context
	 *
	 * @param dataId id of the requested data
	 * @param type   type of data requested
	 * @param <T>    resolves to data type
	 * @return <b>null</b> if the given data id is not bound to an active context or the data is not of the requested type
	 *         <b>otherwise</b> the requested data
	 */
	public static <T extends UserData> T getUserData(String dataId, Class<T> type) {
		try (var unlocker = lockRead()) {
			return dataLocked(dataId, type);
		}
	}

	/** same as {@link #getUserData(String, Class)}; caller must hold at least the read lock */
	public static <T extends UserData> T dataLocked(String dataId, Class<T> type) {
		if (dataId == null) {
			return null;
		}

		var session = lookupActive(dataOwners.get(dataId));
		if (session == null || session.isExpired()) {
			return null;
		}

		var data = session.userData;
		for (var candidate : data) {
			// An id match of the wrong type returns null rather than throwing.
			if (candidate.getId().equals(dataId) && type.isInstance(candidate)) {
				return type.cast(candidate);
			}
		}

		return null;
	}

	/**
	 * list all user data of the given type assigned to the context under the given id
	 *
	 * @param contextId the user context id to load data from
	 * @return all data assigned, empty list if no data or no context id
	 */
	public static <T extends UserData> List<T> listUserData(String contextId, Class<T> type) {
		// Filtering runs outside the lock on the copy returned by listData.
		return listData(contextId).stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	/** list all user data assigned to the context as an immutable copy; empty if the context is not active */
	public static List<UserData> listData(String contextId) {
		try (var unlocker = lockRead()) {
			return listLocked(contextId);
		}
	}

	private static List<UserData> listLocked(String contextId) {
		var session = lookupActive(contextId);
		if (session == null || session.isExpired()) {
			return List.of();
		}

		// The copy lets callers iterate without holding the lock while other threads add or remove
		// data.
		return List.copyOf(session.userData);
	}

	/**
	 * read-locked lookup of the user context id bound to the given data, or null if unbound/unknown
	 */
	public static String getContextId(UserData data) {
		try (var unlocker = lockRead()) {
			return lookupContextId(data);
		}
	}

	private static String lookupContextId(UserData data) {
		if (data == null || data.getId() == null) {
			return null;
		}

		return dataOwners.get(data.getId());
	}

	/**
	 * get the context id for the given request
	 *
	 * @param request to get the context id from
	 * @return found session cookie value or null if no such cookie exists
	 */
	public static String readCookieId(HttpServletRequest request) {
		var cookies = request.getCookies();
		// The servlet API returns null, not an empty array, when the request carries no cookies.
		if (cookies == null) {
			return null;
		}

		for (var cookie : cookies) {
			// If several cookies share the name, the first one wins.
			if (COOKIE_NAME.equals(cookie.getName())) {
				return cookie.getValue();
			}
		}

		return null;
	}

	/** generate a random UUID that is not yet taken as id of bound user data */
	public static String generateId() {
		try (var unlocker = lockRead()) {
			return generateUnique(1, () -> UUID.randomUUID().toString())[0];
		}
	}

	/** generate a unique context specific token (15 alphanumeric characters) */
	public static String generateToken() {
		return generateTokensLocked(15, 1)[0];
	}

	/** generate a given amount of unique context specific tokens */
	public static String[] generateTokens(int amount) {
		return generateTokensLocked(15, amount);
	}

	private static String[] generateTokensLocked(int tokenLength, int amount) {
		try (var unlocker = lockRead()) {
			// start and end of 0 select the full character range, restricted to letters and
			// digits, with SecureRandom as the source.
			return generateUnique(amount, () -> RandomStringUtils.random(tokenLength, 0, 0, true, true, null, RANDOM));
		}
	}

	/** caller must hold at least the read lock */
	private static String[] generateUnique(int amount, Supplier<String> generator) {
		var ids = new ArrayList<>();
		// do-while always yields at least one value, so an amount of zero or less still returns a
		// one-element array. Candidates are checked only against each other and bound data ids.
		// Nothing is reserved, so an id can be taken after the lock is released.
		do {
			var generated = generator.get();

			// unique among the generated values and the ids of bound user data
			if (!ids.contains(generated) && !dataOwners.containsKey(generated)) {
				ids.add(generated);
			}
		} while (ids.size() < amount);

		return ids.toArray(new String[0]);
	}

	/** resolve the session for a context id and refresh its idle timeout; never returns an expired session */
	private static UserSession lookupActive(String contextId) {
		if (contextId == null) {
			return null;
		}

		var session = sessions.get(contextId);
		if (session == null || session.isExpired()) {
			return null;
		}

		// Every successful lookup extends the idle timeout, including read-only calls such as
		// getUserInfo, isActive and listData. It also tags the current request trace with the
		// account name.
		session.refresh();
		return session;
	}

	/**
	 * list all user session data (only with sufficient rights)
	 *
	 * @param contextId context id of the invoker
	 * @return all timeout information and assigned data
	 */
	public static List<Map<String, Object>> listSessions(String contextId) {
		// The rights check runs before the lock is taken. Without either right, the result is an
		// empty list rather than an exception.
		var info = getUserInfo(contextId);
		if (info == null) {
			return List.of();
		}
		var authorization = (Authorization) info.authorization();
		if (!authorization.hasRight(Right.SESSION_MONITOR) && !authorization.hasRight(Right.ADMINISTRATOR)) {
			return List.of();
		}

		try (var unlocker = lockRead()) {
			// Created per call because SimpleDateFormat keeps mutable state and must not be shared
			// between threads.
			var sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			var results = new ArrayList<Map<String, Object>>();

			// Sessions are not filtered by expiry here, so expired sessions that have not yet been
			// pruned are listed too.
			for (var part : sessions.entrySet()) {
				var session = part.getValue();
				var accountName = session.info.userAccountName().toString();
				var idleUntil = sdf.format(session.idleExpiry);
				var invalidateUntil = sdf.format(session.absoluteExpiry);
				var adhoc = Boolean.toString(session.adhoc);

				String size;
				try {
					// Measuring a session serializes its UserInfo and every data object it holds.
					size = Integer.toString(measureSize(session));
				} catch (IOException e) {
					size = "unknown:" + e.getMessage();
				}

				var data = new ArrayList<Map<String, Object>>();

				for (var userData : session.userData) {
					data.add(describeData(userData));
				}

				// Only the first 10 characters of the context id are shown, so the output cannot
				// be replayed as a cookie.
				results.add(
					Map.of("userContextId", part.getKey().substring(0, 10) + "...",
						   "userAccountName", accountName,
						   "idleTimeout", idleUntil,
						   "absoluteTimeout", invalidateUntil,
						   "isAdhoc", adhoc,
						   "size", size,
						   "userDataList", data)
				);
			}

			return results;
		}
	}

	/**
	 * list all global data not bound to a user context (only with sufficient rights)
	 *
	 * @param contextId context id of the invoker
	 * @return id, class name and size of each global data object
	 */
	public static List<Map<String, Object>> listAllData(String contextId) {
		var info = getUserInfo(contextId);
		if (info == null) {
			return List.of();
		}
		var authorization = (Authorization) info.authorization();
		if (!authorization.hasRight(Right.SESSION_MONITOR) && !authorization.hasRight(Right.ADMINISTRATOR)) {
			return List.of();
		}

		try (var unlocker = lockRead()) {
			var list = new ArrayList<Map<String, Object>>();
			for (var data : globalData.values()) {
				list.add(describeData(data));
			}

			return list;
		}
	}

	private static Map<String, Object> describeData(UserData userData) {
		// Ids are cut to 5 characters for display.
		String dataId = userData.getId().substring(0, 5) + "...";
		String className = userData.getClass().getSimpleName();
		String size;

		try {
			size = Integer.toString(measureSize(userData));
		} catch (IOException e) {
			size = "unknown:" + e.getMessage();
		}

		return Map.of("id", dataId, "className", className, "size", size);
	}

	/**
	 * The size is the byte count of the Java serialization stream, including its header. A
	 * non-serializable object raises NotSerializableException, which callers report as "unknown:"
	 * plus the message.
	 */
	private static int measureSize(Object data) throws IOException {
		try (var baos = new ByteArrayOutputStream();
			 var out = new ObjectOutputStream(baos)) {
			out.writeObject(data);
			return baos.size();
		}
	}
}
