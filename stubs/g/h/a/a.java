// Stand-in for the request-result interceptor contract (obfuscated g.h.a.a) the application's interceptor init extends.
package g.h.a;

public abstract class a {
    /**
     * Offered each result code and message before normal handling; returns true when it handled
     * them itself.
     */
    public abstract boolean b(int code, String msg);
}
