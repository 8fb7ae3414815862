/*
 * Holds one int identifier constant; javac inlines it, so callers need recompiling after changes.
 */
package app.resources;

public final class SingleResourceIds {
    public static final int resourceId = 2131231158;
}
