/*
 * Holds three int identifier constants that javac inlines into callers; the first two are
 * consecutive.
 */
package app.resources;

public final class TripleResourceIds {
    public static final int resourceIdOne = 2131886170;

    public static final int resourceIdTwo = 2131886171;

    public static final int resourceIdThree = 2131886582;
}
