package com.misalia.oauth.flow;

import static com.misalia.oauth.OAuthErrors.CODE_021;
import static com.misalia.oauth.OAuthErrors.CODE_022;
import static com.misalia.oauth.OAuthErrors.CODE_023;
import static com.misalia.oauth.OAuthErrors.CODE_024;
import static com.misalia.oauth.OAuthErrors.CODE_025;
import static com.misalia.oauth.OAuthErrors.CODE_026;
import static com.misalia.oauth.OAuthConfig.CALLBACK_PORT;

import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.client.HttpClient;
import com.misalia.oauth.Endpoint;
import com.misalia.oauth.OAuthConfig;
import com.misalia.oauth.Scopes;
import com.misalia.oauth.TokenResponse;
import com.misalia.oauth.register.ClientRegistrationResponse;
import com.misalia.connect.oauth.util.QueryStrings;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * OAuth認可フロー
 */
public class AuthorizationFlow {

    private static final DebugLogger LOG = new DebugLogger(AuthorizationFlow.class);
    private static final Log COMMONS_LOG = LogFactory.getLog(AuthorizationFlow.class);

    /**
     * state、nonce、code verifierの生成に使う乱数
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * クライアント登録情報
     */
    private ClientRegistrationResponse registration;

    /**
     * 発行者
     */
    private String issuer;

    /**
     * リクエストスコープ
     */
    private String requestedScope;

    /**
     * ポート番号
     */
    private int port;

    /**
     * CSRF対策で生成するstateパラメータ
     */
    private String state;

    /**
     * IdTokenのリプレイアタックを除くnonceパラメータ
     */
    private String nonce;

    /**
     * Proof Key for Code Exchange (PKCE)のcode verifier
     */
    private String codeVerifier;

    /**
     * コンストラクタ。
     *
     * @param registration   クライアント登録情報
     * @param issuer         発行者
     * @param requestedScope リクエストするスコープ。省略時はすべてのスコープを取得。
     * @param port           ポート番号
     */
    public AuthorizationFlow(ClientRegistrationResponse registration, String issuer, String requestedScope, int port) {
        this.registration = registration;
        this.issuer = issuer;
        this.requestedScope = requestedScope;
        // Port 0 selects CALLBACK_PORT. Any other value is the first port that awaitCallback
        // tries.
        this.port = port == 0 ? CALLBACK_PORT : port;
    }

    /**
     * 認可フローを実行して{@link TokenResponse}を返します。
     *
     * @return {@link TokenResponse}
     * @throws AuthorizationException 認可エラー
     */
    public TokenResponse authorize() {

        // 認可ページ表示
        openAuthorizationPage();

        // コールバック受け付け。コードが降ってくるはず。
        String code = queryParam(URI.create(awaitCallback(this.port)), "code");

        // トークン発行
        return exchangeCode(code);
    }

    /**
     * Runs the authorization without a browser, as the server's sign-in page does it for a desktop
     * client: signs in to the server's session with the account and password (the session sign-in,
     * which checks the licence), asks the authorize step for the code, checks the callback and
     * exchanges the code. That session's cookies stay in a cookie jar of this sign-in, not in the
     * program's one cookie store: each sign-in starts from no session, so the server checks the
     * account and password that it posts, and the program's earlier sign-ins, whose requests carry
     * their own tokens, go on under their own accounts.
     *
     * @param userAccount the account's name
     * @param password    the account's password
     * @return {@link TokenResponse}
     * @throws AuthorizationException when the server refuses, with its message
     */
    public TokenResponse authorize(String userAccount, String password) {

        String base = this.issuer + "/rest/";
        CookieJar session = new JavaNetCookieJar(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        JSONObject login = new JSONObject();
        login.put("userAccount", userAccount);
        login.put("password", password);
        call(new Request.Builder().url(base + "login")
                .post(RequestBody.create(login.toString(), MediaType.get("application/json"))).build(), session);
        String callbackUri = call(new Request.Builder().url(base + "authorize?" + authorizationQuery()).get().build(),
                session).getString("callbackUri");
        validateCallback(callbackUri);
        return exchangeCode(queryParam(URI.create(callbackUri), "code"));
    }

    /** Sends a request of the sign-in page; a refusal throws with the message of the server's answer. */
    private static JSONObject call(Request request, CookieJar session) {
        try (Response response = HttpClient.executeWithCookies(request, session)) {
            String body = response.body().string();
            JSONObject answer = body.startsWith("{") ? new JSONObject(body) : new JSONObject();
            if (!response.isSuccessful()) {
                throw new AuthorizationException(CODE_025, answer.optString("message", Integer.toString(response.code())));
            }
            return answer;
        } catch (IOException e) {
            COMMONS_LOG.error(e.getMessage(), e);
            throw new AuthorizationException(CODE_021, e.getMessage());
        }
    }

    /**
     * 認可ページを開きます。
     *
     * @throws AuthorizationException 認可エラー
     */
    private void openAuthorizationPage() {
        openAuthorizationPage(authorizationQuery());
    }

    /**
     * The authorize request's query: response type, scope, client, redirect URI and a new state,
     * nonce and PKCE code challenge, which the callback check and the code exchange use.
     */
    private String authorizationQuery() {

        String scope;
        // null requests every role. A non-null scope must be a single role, or scopesWithOidc
        // throws IllegalArgumentException.
        if (this.requestedScope != null) {
            scope = Scopes.scopesWithOidc(this.requestedScope);
        } else {
            scope = Scopes.defaultScopes();
        }

        // Query parameter order follows HashMap iteration, not insertion order.
        Map<String, String> queries = new HashMap<>();
        queries.put("response_type", "code");
        queries.put("scope", scope);
        queries.put("client_id", registration.getClientId());
        queries.put("redirect_uri", OAuthConfig.CALLBACK_URI);

        // CSRF対策のstateを生成
        this.state = RandomStringUtils.random(10, 0, 0, true, true, null, RANDOM);
        // state is 10 letters or digits from SecureRandom. It is kept so validateCallback can
        // compare it against the callback.
        queries.put("state", this.state);

        // IdTokenのリプレイアタック対策のnonceを生成
        this.nonce = RandomStringUtils.random(10, 0, 0, true, true, null, RANDOM);
        // IdTokenVerifier later compares this value with the nonce claim of the returned id_token.
        queries.put("nonce", this.nonce);

        // SHA-256符号化方式でPKCEのコードチャレンジを生成
        try {
            // The verifier is 80 letters or digits, inside the 43 to 128 characters allowed for a
            // PKCE verifier. It is stored for exchangeCode, which must send the same value.
            this.codeVerifier = RandomStringUtils.random(80, 0, 0, true, true, null, RANDOM);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(this.codeVerifier.getBytes());
            queries.put("code_challenge", Base64.getEncoder().encodeToString(messageDigest.digest()));
            queries.put("code_challenge_method", "S256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            COMMONS_LOG.error(e.getMessage(), e);
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new AuthorizationException(CODE_021, e.getMessage());
        }

        return QueryStrings.build(queries);
    }

    private void openAuthorizationPage(String query) {
        URI uri = Endpoint.AUTHORIZATION.buildUriWithQuery(this.issuer, query);
        try {
            // Needs a desktop environment. Desktop.getDesktop throws HeadlessException on headless
            // systems, and it is not caught here.
            Desktop.getDesktop().browse(uri);
        } catch (IOException e) {
            e.printStackTrace();
            COMMONS_LOG.error(e.getMessage(), e);
            throw new AuthorizationException(CODE_021, e.getMessage());
        }
    }

    /**
     * コールバックを待ち受けてその値を返します。
     *
     * @param port ポート番号
     * @return コールバックURIの文字列
     */
    private String awaitCallback(int port) {

        // i advances only on IOException, so a rejected callback does not use up an attempt and
        // the same port is opened again. With the default port, 28081 through 28085 are tried in
        // turn.
        int tryCnt = 5; // ポート使用中の場合、最大5回リトライ
        // 検証に通らなかった場合は同じポートで待ち受け直す
        for (int i = 1; i <= tryCnt; ) {

            COMMONS_LOG.info("accepting " + (port + i - 1) + " port");

            // Binding to loopback with backlog 1 accepts only local connections, one pending at a
            // time. An IOException from accept or read also moves on to the next port.
            try (ServerSocket serverSocket = new ServerSocket(port + i - 1, 1, InetAddress.getLoopbackAddress());
                    Socket socket = serverSocket.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {

                String result;
                // Only the first line is read, and it must be the bare callback URI. If the peer
                // closes before sending a line, readLine gives null and URI.create then throws
                // NullPointerException, which leaves the loop.
                String callbackUri = in.readLine();
                result = "OK";

                // コールバックURIを検証する
                try {
                    validateCallback(callbackUri);
                } catch (AuthorizationException e) {
                    result = "NG";
                    COMMONS_LOG.info("callback URI is invalid: " + e.getMessage());
                }

                // 検証結果を返却
                out.write(result);
                // The reply is "OK" or "NG" with no newline. Autoflush applies only to println, so
                // the text is flushed when the writer closes.
                if (!"OK".equals(result)) {
                    continue;
                }
                return callbackUri;

            } catch (IOException e) {
                // IOException on the last attempt aborts with 021. Earlier attempts log and move
                // to the next port.
                if (i == tryCnt) {
                    e.printStackTrace();
                    COMMONS_LOG.error(e.getMessage(), e);
                    throw new AuthorizationException(CODE_021, e.getMessage());
                }
                COMMONS_LOG.info(port + " port is already used. retrying next port...");
                i++;
            }
        }
        throw new AuthorizationException(CODE_026);
    }

    /**
     * callbackリクエストを検証します。
     *
     * @param callbackUri コールバックURIの文字列
     */
    private void validateCallback(String callbackUri) {

        // Malformed input throws IllegalArgumentException, which awaitCallback does not catch.
        URI uri = URI.create(callbackUri);

        // スキーム
        if (uri.getScheme() == null || !uri.getScheme().equals(OAuthConfig.APP_NAME)) {
            throw new AuthorizationException(CODE_022, uri.getScheme());
        }

        // host
        if (uri.getHost() == null || !uri.getHost().equals(OAuthConfig.CALLBACK_HOST)) {
            throw new AuthorizationException(CODE_022, uri.getHost());
        }

        // codeがないとだめなのでチェック
        String code = queryParam(uri, "code");
        // An empty code is treated the same as a missing one.
        if (code == null || code.isEmpty()) {
            throw new AuthorizationException(CODE_023);
        }

        // CSRF対策でstateパラメータをチェック
        String state2 = queryParam(uri, "state");
        // Requires openAuthorizationPage to have set state. After one successful check state is
        // null, so a second validation without a new page throws NullPointerException.
        if (state2 == null || !this.state.equals(state2)) {
            throw new AuthorizationException(CODE_024);
        }

        // 一回限りの値
        this.state = null;
    }

    /**
     * クライアント認証を用いてコードをアクセストークンに交換します。
     *
     * @param code コード
     * @return アクセストークンを含むTokenResponse
     */
    private TokenResponse exchangeCode(String code) {

        // code_verifier must be the value whose hash was sent as code_challenge. redirect_uri
        // repeats the one from the authorization request.
        FormBody form = new FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("code", code)
                .add("redirect_uri", OAuthConfig.CALLBACK_URI)
                .add("code_verifier", this.codeVerifier)
                .build();

        String url = Endpoint.TOKEN.buildUri(this.issuer).toString();

        Request request = new Request.Builder().url(url).post(form).build();

        // The client authenticates to the token endpoint with Basic credentials from the
        // registration.
        try (Response response = HttpClient.execute(request, this.registration.getBasicCredentials())) {
            // The body can be read only once, inside try-with-resources, so it is captured before
            // the status check.
            String responseBody = response.body().string();

            // レスポンスにはトークンが含まれるため、ステータスのみ出力する
            LOG.debug("token response: " + response.code());

            if (!response.isSuccessful()) {
                throw new AuthorizationException(CODE_025, response.code());
            }

            TokenResponse tokenResponse = new TokenResponse(responseBody);

            // Id Tokenの整合性を検証
            IdTokenVerifier.verify(tokenResponse, this.registration, this.issuer, this.nonce);

            // Reached only after IdTokenVerifier accepted the id_token or found none.
            return tokenResponse;
        } catch (IOException e) {
            e.printStackTrace();
            COMMONS_LOG.error(e.getMessage(), e);
            throw new AuthorizationException(CODE_021, e.getMessage());
        }
    }

    /**
     * クエリパラメータの値を返します。
     *
     * @param uri   URI
     * @param param クエリパラメータ名
     * @return クエリパラメータの値
     */
    private static String queryParam(URI uri, String param) {

        if (uri == null || param == null) {
            return null;
        }

        String query = uri.getQuery();
        if (query != null && !query.equals("")) {
            // Values are not URL-decoded and come back still percent-encoded. The first matching
            // pair wins.
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                // A pair without a value, or with a second "=", is skipped: "a=b=c" yields nothing
                // for "a".
                String[] kv = pair.split("=");
                if (kv.length == 2 && kv[0].equals(param)) {
                    return kv[1];
                }
            }
        }

        return null;
    }

}
