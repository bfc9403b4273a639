// Stand-in for an init component contract (obfuscated g.i.a.a.g.b): marks the application's crash reporting initializer; it declares no members because the app calls none.
package g.i.a.a.g;

public interface b {
}
