// Stand-in for an init component contract (obfuscated g.i.a.a.g.a): marks the application's push initializer; it declares no members because the app calls none.
package g.i.a.a.g;

public interface a {
}
