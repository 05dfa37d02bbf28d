/*
 * Stand-in for the outside check library; the library's own jar takes the place of stubs/ where it
 * is available.
 */
package de.werum.uvkp.plausi;

/** The DSLN check: DSLN records against a UNUVL header. */
public class KernpruefungDSLN extends kernpruefung.Kernpruefung {

    public KernpruefungDSLN() {
        super("DSLN", "UNUVL");
    }
}
