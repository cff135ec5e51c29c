package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend: its sessions and the SMS gateway. A login gives an agent an
 * access token (fccsAccessToken, valid for a while) and a refresh token (fccsRefreshToken);
 * oauth/getOauthToken.do swaps a valid refresh token for a new access token. A request whose access
 * token is stale answers errno 2; one without a session, or whose PW-Token no longer matches the
 * account, answers errno 1. SMS codes are made here, kept per mobile and used once.
 */
public final class Sessions {
    static final long ACCESS_LIFE_MS = 2 * 60 * 60 * 1000L;
    static final long CODE_LIFE_MS = 10 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Session {
        String access;
        String refresh;
        long accessExpiry;
    }

    private static final class Code {
        String code;
        long expiry;
    }

    private final Map<Integer, Session> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** Starts a new session for the agent, ending any older one. */
    synchronized void open(int userId) {
        Session s = new Session();
        s.access = token(16);
        s.refresh = token(16);
        s.accessExpiry = System.currentTimeMillis() + ACCESS_LIFE_MS;
        sessions.put(userId, s);
    }

    synchronized void close(int userId) {
        sessions.remove(userId);
    }

    /** Writes the session's tokens into a UserInfo reply. */
    synchronized void addTokens(int userId, JsonObject into) {
        Session s = sessions.get(userId);
        into.addProperty("fccsAccessToken", s == null ? "" : s.access);
        into.addProperty("fccsRefreshToken", s == null ? "" : s.refresh);
    }

    /** 0: the access token is good; 1: no session; 2: the access token is stale or not the current one. */
    synchronized int check(int userId, String accessToken) {
        Session s = sessions.get(userId);
        if (s == null) {
            return 1;
        }
        if (!s.access.equals(accessToken) || System.currentTimeMillis() > s.accessExpiry) {
            return 2;
        }
        return 0;
    }

    /** A new access token for a valid refresh token, else false. */
    synchronized boolean refresh(int userId, String refreshToken) {
        Session s = sessions.get(userId);
        if (s == null || !s.refresh.equals(refreshToken)) {
            return false;
        }
        s.access = token(16);
        s.accessExpiry = System.currentTimeMillis() + ACCESS_LIFE_MS;
        return true;
    }

    synchronized void expire(int userId) {
        Session s = sessions.get(userId);
        if (s != null) {
            s.accessExpiry = 0;
        }
    }

    /** Makes and keeps a new 6-digit code for the mobile; the SMS gateway's stand-in prints it. */
    synchronized String newCode(String mobile) {
        Code c = new Code();
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.expiry = System.currentTimeMillis() + CODE_LIFE_MS;
        codes.put(mobile, c);
        System.out.println("[stub-server] SMS to " + mobile + ": " + c.code);
        return c.code;
    }

    synchronized String lastCode(String mobile) {
        Code c = codes.get(mobile);
        return c == null ? null : c.code;
    }

    /** True when the code is the one kept for the mobile and still fresh; it is then used up. */
    synchronized boolean useCode(String mobile, String code) {
        Code c = codes.get(mobile);
        if (c == null || code == null || !c.code.equals(code.trim()) || System.currentTimeMillis() > c.expiry) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }
}
