// Stand-in for the OAuth2 / OpenID Connect sign-in server that AppAuth talks to: a small working
// replacement for authorize, token (code and refresh grants) and end-session. It has no login page:
// authorize signs in the account named by login_hint, or the data file's default account.
// It serves HTTPS with a throwaway certificate made at start and trusted only inside this JVM.
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

public final class AuthServer {
    private static final String ISSUER = "https://auth.stand-in.invalid";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();

    // What a code or token was issued for.
    private static final class Grant {
        final String account;
        final String clientId;
        long expires;
        String redirectUri;
        String challenge;
        String method;
        String nonce;

        Grant(String account, String clientId, long expires) {
            this.account = account;
            this.clientId = clientId;
            this.expires = expires;
        }
    }

    private final HttpsServer server;
    private final JsonObject data;
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    private final Map<String, String> idTokens = new HashMap<>();

    private AuthServer(HttpsServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    // Starts on 127.0.0.1 at a free port, with the accounts and client secret of stubs/tbk-data.json.
    // The first start in a JVM makes the certificate and makes this JVM's HTTPS clients trust it.
    public static AuthServer start() {
        try {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(Tls.get().serverContext));
            AuthServer auth = new AuthServer(server, TbkApiServer.loadData());
            server.createContext("/auth-srv/", auth::handle);
            server.start();
            return auth;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String authorizeUrl() {
        return base() + "oauth2/authorize";
    }

    public String tokenUrl() {
        return base() + "oauth2/token";
    }

    public String logoutUrl() {
        return base() + "connect/logout";
    }

    // The base of the token revocation (oauth2/revoke)
    public String authUrl() {
        return base();
    }

    private String base() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/auth-srv/";
    }

    public void stop() {
        server.stop(0);
    }

    // Makes every access token issued so far expired (refresh tokens stay valid).
    public synchronized void expireAccessTokens() {
        for (Grant g : accessTokens.values()) g.expires = 0;
    }

    // The token response the token endpoint would give after a sign-in of the account (no nonce).
    public synchronized JsonObject grantFor(String accountId, String clientId) {
        if (!data.getAsJsonObject("accounts").has(accountId)) throw new IllegalArgumentException(accountId);
        return tokens(accountId, clientId, null, null);
    }

    // The account of a valid access token, or null.
    synchronized String accountOf(String accessToken) {
        Grant g = accessTokens.get(accessToken);
        return g != null && g.expires > System.currentTimeMillis() ? g.account : null;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> q = TbkApiServer.query(ex.getRequestURI().getRawQuery());
        switch (ex.getRequestMethod() + " " + ex.getRequestURI().getPath()) {
            case "GET /auth-srv/oauth2/authorize":
                authorize(ex, q);
                break;
            case "POST /auth-srv/oauth2/token":
                token(ex, TbkApiServer.query(body));
                break;
            case "GET /auth-srv/connect/logout":
                logout(ex, q);
                break;
            case "POST /auth-srv/oauth2/revoke":
                revoke(ex);
                break;
            default:
                TbkApiServer.send(ex, 404, error("not_found"));
        }
    }

    // Signs the account in at once and redirects back with a new code.
    private void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        String redirectUri = q.get("redirect_uri");
        String state = q.get("state");
        // The client_id is only checked for presence, and redirect_uri is used as sent, whereas an
        // OAuth2 server matches both against the client's registration before it redirects back.
        if (redirectUri == null || q.get("client_id") == null) {
            TbkApiServer.send(ex, 400, error("invalid_request"));
            return;
        }
        if (!"code".equals(q.get("response_type"))) {
            redirect(ex, redirectUri, "error", "unsupported_response_type", state);
            return;
        }
        // login_hint chooses the signed-in account outright, with no sign-in page; in OpenID
        // Connect it is only a hint to the provider's sign-in page, where the user still signs in.
        String account = q.getOrDefault("login_hint", TbkApiServer.str(data, "defaultAccount"));
        if (!data.getAsJsonObject("accounts").has(account)) {
            redirect(ex, redirectUri, "error", "access_denied", state);
            return;
        }
        Grant g = new Grant(account, q.get("client_id"), System.currentTimeMillis() + 600_000);
        g.redirectUri = redirectUri;
        g.challenge = q.get("code_challenge");
        g.method = q.getOrDefault("code_challenge_method", "plain");
        g.nonce = q.get("nonce");
        String code = newToken();
        codes.put(code, g);
        redirect(ex, redirectUri, "code", code, state);
    }

    private void token(HttpExchange ex, Map<String, String> form) throws IOException {
        // Client authentication: HTTP Basic or client_id / client_secret form fields.
        String clientId = form.get("client_id");
        String secret = form.get("client_secret");
        String basic = ex.getRequestHeaders().getFirst("Authorization");
        if (basic != null && basic.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            clientId = URLDecoder.decode(pair.substring(0, Math.max(colon, 0)), StandardCharsets.UTF_8);
            secret = colon < 0 ? null : URLDecoder.decode(pair.substring(colon + 1), StandardCharsets.UTF_8);
        }
        String expected = TbkApiServer.str(data.getAsJsonObject("oauth"), "clientSecret");
        // A failed client check answers 400 even when the client sent HTTP Basic credentials,
        // whereas RFC 6749 asks for 401 with a WWW-Authenticate header in that case.
        if (clientId == null || clientId.isEmpty() || expected != null && !expected.equals(secret)) {
            TbkApiServer.send(ex, 400, error("invalid_client"));
            return;
        }
        String grantType = String.valueOf(form.get("grant_type"));
        JsonObject reply;
        if (grantType.equals("authorization_code")) {
            Grant g = codes.remove(String.valueOf(form.get("code")));
            if (g == null || g.expires < System.currentTimeMillis() || !g.clientId.equals(clientId)
                    || !Objects.equals(g.redirectUri, form.get("redirect_uri")) || !pkce(g, form.get("code_verifier"))) {
                TbkApiServer.send(ex, 400, error("invalid_grant"));
                return;
            }
            reply = tokens(g.account, clientId, g.nonce, null);
        } else if (grantType.equals("refresh_token")) {
            Grant g = refreshTokens.get(String.valueOf(form.get("refresh_token")));
            if (g == null || !g.clientId.equals(clientId)) {
                TbkApiServer.send(ex, 400, error("invalid_grant"));
                return;
            }
            reply = tokens(g.account, clientId, null, form.get("refresh_token"));
        } else {
            TbkApiServer.send(ex, 400, error("unsupported_grant_type"));
            return;
        }
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        TbkApiServer.send(ex, 200, reply);
    }

    // The code verifier must match the authorize request's challenge (S256 or plain).
    private static boolean pkce(Grant g, String verifier) {
        if (g.challenge == null) return true;
        if (verifier == null) return false;
        if (!"S256".equals(g.method)) return g.challenge.equals(verifier);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return g.challenge.equals(B64.encodeToString(hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // New access token and id token; a new refresh token unless one is being used.
    private JsonObject tokens(String account, String clientId, String nonce, String refreshToken) {
        // An id token comes with every grant whatever scope was asked, because scope is never
        // read; OpenID Connect issues one only when the openid scope was requested.
        long seconds = data.getAsJsonObject("oauth").get("accessTokenSeconds").getAsLong();
        long now = System.currentTimeMillis();
        String accessToken = newToken();
        accessTokens.put(accessToken, new Grant(account, clientId, now + seconds * 1000));
        if (refreshToken == null) {
            refreshToken = newToken();
            refreshTokens.put(refreshToken, new Grant(account, clientId, Long.MAX_VALUE));
        }
        // Unsigned id token ({"alg":"none"}) with the claims AppAuth checks.
        JsonObject header = new JsonObject();
        header.addProperty("alg", "none");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", ISSUER);
        claims.addProperty("sub", account);
        claims.addProperty("aud", clientId);
        claims.addProperty("exp", now / 1000 + seconds);
        claims.addProperty("iat", now / 1000);
        if (nonce != null) claims.addProperty("nonce", nonce);
        String idToken = B64.encodeToString(TbkApiServer.GSON.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + B64.encodeToString(TbkApiServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".";
        idTokens.put(idToken, account);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", accessToken);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", seconds);
        reply.addProperty("refresh_token", refreshToken);
        reply.addProperty("id_token", idToken);
        return reply;
    }

    // Revokes the tokens of the id_token_hint's account and redirects back.
    private void logout(HttpExchange ex, Map<String, String> q) throws IOException {
        String account = idTokens.get(String.valueOf(q.get("id_token_hint")));
        if (account != null) {
            accessTokens.values().removeIf(g -> g.account.equals(account));
            refreshTokens.values().removeIf(g -> g.account.equals(account));
            idTokens.values().removeIf(account::equals);
        }
        // The post_logout_redirect_uri is followed without any check, and an unknown or missing
        // id_token_hint revokes nothing but still redirects; under OpenID Connect RP-Initiated
        // Logout the provider redirects only to a URI registered for the client.
        String redirectUri = q.get("post_logout_redirect_uri");
        if (redirectUri == null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "logged_out");
            TbkApiServer.send(ex, 200, reply);
            return;
        }
        redirect(ex, redirectUri, null, null, q.get("state"));
    }

    // Revokes every token of the bearer access token's account (the app's AuthService.tokenRevoke).
    private void revoke(HttpExchange ex) throws IOException {
        // RFC 7009 takes the token to revoke as a form parameter with client authentication and
        // answers 200 even for an unknown token; this stub instead reads a bearer access token,
        // answers 401 when it is not valid, and revokes every token of that account.
        String header = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String account = header.startsWith("Bearer ") ? accountOf(header.substring(7)) : null;
        if (account == null) {
            TbkApiServer.send(ex, 401, error("invalid_token"));
            return;
        }
        accessTokens.values().removeIf(g -> g.account.equals(account));
        refreshTokens.values().removeIf(g -> g.account.equals(account));
        idTokens.values().removeIf(account::equals);
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "revoked");
        TbkApiServer.send(ex, 200, reply);
    }

    private static void redirect(HttpExchange ex, String uri, String key, String value, String state) throws IOException {
        StringBuilder location = new StringBuilder(uri);
        if (key != null) location.append(uri.contains("?") ? '&' : '?').append(key).append('=').append(encode(value));
        if (state != null) location.append(location.indexOf("?") < 0 ? '?' : '&').append("state=").append(encode(state));
        ex.getResponseHeaders().set("Location", location.toString());
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static JsonObject error(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return o;
    }

    private static String newToken() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return B64.encodeToString(bytes);
    }

    // The stand-in's key and certificate (made once per JVM with the JDK's keytool, subject alternative name
    // IP 127.0.0.1) and the JVM-wide client trust in it. The JSSE classes come from the providers as installed
    // (under Robolectric that is Conscrypt first), like those of every other client in the JVM.
    private static final class Tls {
        private static Tls instance;

        final SSLContext serverContext;
        final SSLContext clientContext;

        private Tls(SSLContext serverContext, SSLContext clientContext) {
            this.serverContext = serverContext;
            this.clientContext = clientContext;
        }

        // Made on first use; every call (re)installs the client trust as this JVM's default.
        static synchronized Tls get() {
            if (instance == null) {
                try {
                    instance = create();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
            HttpsURLConnection.setDefaultSSLSocketFactory(instance.clientContext.getSocketFactory());
            SSLContext.setDefault(instance.clientContext);
            return instance;
        }

        private static Tls create() throws IOException, GeneralSecurityException {
            char[] password = newToken().toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            Path dir = Files.createTempDirectory("auth-stand-in");
            Path file = dir.resolve("stand-in.p12");
            try {
                keytool(file, new String(password));
                try (InputStream in = Files.newInputStream(file)) {
                    keys.load(in, password);
                }
            } finally {
                Files.deleteIfExists(file);
                Files.deleteIfExists(dir);
            }
            X509Certificate certificate = (X509Certificate) keys.getCertificate("stand-in");

            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext server = SSLContext.getInstance("TLS");
            server.init(kmf.getKeyManagers(), null, null);

            // Clients: the stand-in certificate for the stand-in, the JVM's default trust store for everything else.
            KeyStore own = KeyStore.getInstance("PKCS12");
            own.load(null, null);
            own.setCertificateEntry("stand-in", certificate);
            TrustManager trust = new StandInTrust(certificate, trustManager(own), trustManager(null));
            // Clients that make their trust from the JVM's trust store settings (OkHttp) get the stand-in alone
            Path trustStore = Files.createTempFile("auth-stand-in-trust", ".p12");
            trustStore.toFile().deleteOnExit();
            try (java.io.OutputStream out = Files.newOutputStream(trustStore)) {
                own.store(out, password);
            }
            System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
            SSLContext client = SSLContext.getInstance("TLS");
            client.init(null, new TrustManager[]{trust}, null);
            return new Tls(server, client);
        }

        // keytool -genkeypair into a new PKCS12 file.
        private static void keytool(Path file, String password) throws IOException {
            Path keytool = Path.of(System.getProperty("java.home"), "bin", "keytool");
            ProcessBuilder pb = new ProcessBuilder(keytool.toString(), "-genkeypair", "-alias", "stand-in",
                    "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-validity", "3650", "-storetype", "PKCS12", "-keystore", file.toString(),
                    "-storepass", password, "-keypass", password);
            pb.redirectErrorStream(true);
            Process process = pb.start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            try {
                if (!process.waitFor(60, TimeUnit.SECONDS)) {
                    process.destroyForcibly();
                    throw new IOException("keytool did not finish");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                process.destroyForcibly();
                throw new IOException("interrupted while waiting for keytool", e);
            }
            if (process.exitValue() != 0 || !Files.exists(file)) {
                throw new IOException("keytool failed (" + process.exitValue() + "): " + output.trim());
            }
        }

        // The X509 trust manager of a trust store (null: the JVM's default one).
        private static X509TrustManager trustManager(KeyStore store) throws GeneralSecurityException {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
            }
            throw new GeneralSecurityException("no X509TrustManager");
        }
    }

    // Checks a peer that presents the stand-in certificate against that certificate alone (validity and, with
    // endpoint identification on, the host name against its IP SAN); every other peer against the default trust.
    private static final class StandInTrust extends X509ExtendedTrustManager {
        private final X509Certificate certificate;
        private final X509TrustManager own;
        private final X509TrustManager defaults;

        StandInTrust(X509Certificate certificate, X509TrustManager own, X509TrustManager defaults) {
            this.certificate = certificate;
            this.own = own;
            this.defaults = defaults;
        }

        private X509TrustManager pick(X509Certificate[] chain) {
            return chain != null && chain.length > 0 && certificate.equals(chain[0]) ? own : defaults;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            pick(chain).checkServerTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
            X509TrustManager tm = pick(chain);
            if (tm instanceof X509ExtendedTrustManager) {
                ((X509ExtendedTrustManager) tm).checkServerTrusted(chain, authType, socket);
            } else {
                tm.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
            X509TrustManager tm = pick(chain);
            if (tm instanceof X509ExtendedTrustManager) {
                ((X509ExtendedTrustManager) tm).checkServerTrusted(chain, authType, engine);
            } else {
                tm.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            pick(chain).checkClientTrusted(chain, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
            X509TrustManager tm = pick(chain);
            if (tm instanceof X509ExtendedTrustManager) {
                ((X509ExtendedTrustManager) tm).checkClientTrusted(chain, authType, socket);
            } else {
                tm.checkClientTrusted(chain, authType);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
            X509TrustManager tm = pick(chain);
            if (tm instanceof X509ExtendedTrustManager) {
                ((X509ExtendedTrustManager) tm).checkClientTrusted(chain, authType, engine);
            } else {
                tm.checkClientTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            List<X509Certificate> all = new ArrayList<>(Arrays.asList(defaults.getAcceptedIssuers()));
            all.add(certificate);
            return all.toArray(new X509Certificate[0]);
        }
    }
}
