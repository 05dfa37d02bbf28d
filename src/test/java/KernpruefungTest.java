/*
 * Checks that Kernpruefung, started as a separate JVM, reads one record per input line and writes
 * one result line per record to the output file. Each test writes an input file in a temporary
 * folder, runs the program through starte and compares the output lines.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs Kernpruefung in its own JVM as its users start it; it needs a display for its dialog. */
public class KernpruefungTest {

    @Rule
    public TemporaryFolder ordner = new TemporaryFolder();

    private int starte(Path input, Path output) throws Exception {
        // Uses the running JVM's own java binary, so the child process uses the same Java version
        // as the test.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Loads classes from target/classes, so the main code must be compiled before these tests
        // run.
        Process prozess = new ProcessBuilder(java, "-cp", "target/classes", "Kernpruefung", "3",
                input.toString(), output.toString()).inheritIO().start();
        // If the child exceeds 60 seconds, it is killed and its exit code returned, so the test
        // does not wait forever.
        return prozess.waitFor(60, TimeUnit.SECONDS) ? prozess.exitValue() : prozess.destroyForcibly().waitFor();
    }

    @Test
    public void prueftJedeMeldungUndSchreibtEineZeileJeMeldung() throws Exception {
        Path input = ordner.getRoot().toPath().resolve("input.txt");
        Path output = ordner.getRoot().toPath().resolve("output.txt");
        Files.write(input, List.of("DSAS0000112345678Rest", "DSLN0000187654321Rest", "DSME000011234567A"));

        assertEquals(0, starte(input, output));
        // Each result line is the return code followed by each message prefixed with "$$"; the
        // DSME record fails two rules, hence 2.
        assertEquals(List.of("0", "0", "2$$Meldung beginnt mit DSME statt DSLN"
                + "$$Absender 1234567A ist nicht achtstellig numerisch oder ungleich Vorlauf 1234567A"),
                Files.readAllLines(output));
    }

    @Test
    public void kurzeUndLeereZeilenWerdenGeprueftStattDasEndeZuBlockieren() throws Exception {
        Path input = ordner.getRoot().toPath().resolve("input.txt");
        Path output = ordner.getRoot().toPath().resolve("output.txt");
        Files.write(input, List.of("DSAS0000112345678Rest", "", "DSAS"));

        assertEquals(0, starte(input, output));
        String absender = "$$Absender  ist nicht achtstellig numerisch oder ungleich Vorlauf        6";
        // The empty line fails both the record-kind and sender rules (code 2), while "DSAS" fails
        // only the sender rule (code 1).
        assertEquals(List.of("0", "2$$Meldung beginnt mit  statt DSLN" + absender, "1" + absender),
                Files.readAllLines(output));
    }

    @Test
    public void fehlendeEingabeEndetOhneAusgabe() throws Exception {
        Path output = ordner.getRoot().toPath().resolve("output.txt");

        assertEquals(0, starte(ordner.getRoot().toPath().resolve("fehlt.txt"), output));
        // A missing input file still ends with exit code 0 and creates no output file.
        assertFalse(Files.exists(output));
    }
}
