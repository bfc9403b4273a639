// Stand-in for an init component contract (obfuscated g.i.a.a.g.c): marks the application's analytics initializer; it declares no members because the app calls none.
package g.i.a.a.g;

public interface c {
}
