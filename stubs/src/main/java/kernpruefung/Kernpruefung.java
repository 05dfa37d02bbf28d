/*
 * Stand-in for the outside check library; the library's own jar takes the place of stubs/ where it
 * is available.
 */
package kernpruefung;

import java.util.ArrayList;
import java.util.List;

/** The rules shared by both checks; each check passes its record kind and header procedure. */
public abstract class Kernpruefung {

    private final String art;
    private final String verfahren;

    protected Kernpruefung(String art, String verfahren) {
        this.art = art;
        this.verfahren = verfahren;
    }

    public Rueckgabe pruefe(String meldung, String vorlauf) {
        List<String> fehler = new ArrayList<>();
        if (!vorlauf.startsWith("VOSZ")) {
            fehler.add("Vorlauf beginnt mit " + teil(vorlauf, 0, 4) + " statt VOSZ");
        }
        if (!teil(vorlauf, 4, 9).equals(verfahren)) {
            fehler.add("Verfahren im Vorlauf ist " + teil(vorlauf, 4, 9) + " statt " + verfahren);
        }
        if (!meldung.startsWith(art)) {
            fehler.add("Meldung beginnt mit " + teil(meldung, 0, 4) + " statt " + art);
        }
        String absender = teil(meldung, 9, 17);
        if (!absender.matches("[0-9]{8}") || !absender.equals(teil(vorlauf, 9, 17))) {
            fehler.add("Absender " + absender + " ist nicht achtstellig numerisch oder ungleich Vorlauf " + teil(vorlauf, 9, 17));
        }
        return new Rueckgabe(fehler.size(), fehler.toArray(new String[0]));
    }

    private static String teil(String text, int von, int bis) {
        return text.substring(Math.min(von, text.length()), Math.min(bis, text.length()));
    }
}
