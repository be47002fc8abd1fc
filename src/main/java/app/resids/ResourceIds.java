/*
 * Holds integer resource ids for three attributes as constants.
 */
package app.resids;

public final class ResourceIds {

    public static final int attr7f04005c = 2130968668;
    public static final int attr7f0402ae = 2130969262;
    public static final int attr7f0403ba = 2130969530;

}
