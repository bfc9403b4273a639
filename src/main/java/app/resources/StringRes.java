/*
 * Holds a single compile-time int constant, 2131623936.
 */
package app.resources;

public final class StringRes {
   public static final int mtrl_badge_content_description = 2131623936;

}
