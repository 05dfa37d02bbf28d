/*
 * Stand-in for the outside check library; the library's own jar takes the place of stubs/ where it
 * is available.
 */
package de.werum.uvkp.plausi;

/** The DSAS check: DSAS records against a UNUVS header. */
public class KernpruefungDSAS extends kernpruefung.Kernpruefung {

    public KernpruefungDSAS() {
        super("DSAS", "UNUVS");
    }
}
