/*
 * Stand-in for the outside check library; the library's own jar takes the place of stubs/ where it
 * is available.
 */
package kernpruefung;

/** The result of a check: the return code and one message per failed rule. */
public class Rueckgabe {

    private final int returnCode;
    private final String[] rueckgabeMeldungen;

    public Rueckgabe(int returnCode, String[] rueckgabeMeldungen) {
        this.returnCode = returnCode;
        this.rueckgabeMeldungen = rueckgabeMeldungen;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String[] getRueckgabeMeldungen() {
        return rueckgabeMeldungen;
    }
}
