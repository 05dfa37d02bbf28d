import de.werum.uvkp.plausi.KernpruefungDSAS;
import de.werum.uvkp.plausi.KernpruefungDSLN;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import kernpruefung.Rueckgabe;

/**
 * Reads one record per input line, checks each with the DSAS or DSLN check chosen by the first
 * four characters, and appends one result line per record to the output file.
 */
public class Kernpruefung {

    /**
     * The fixed header record; the sender and date fields get replaced for each record before the
     * check.
     */
    private static String vorlaufDSAS = "VOSZUNUVS22032953       66667777       20190124000001Beispiel Datendienst                              01";
    private static String vorlaufDSLN = "VOSZUNUVL22032953       66667777       20190124000001Beispiel Datendienst                              01";

    public static void main(String[] args) {
        // Parameter lesen
        String AnzahlMeldungen = args[0];
        // args[0] is the expected record count (progress bar maximum), args[1] the input file,
        // args[2] the output file that results are appended to.
        String InputFile = args[1];
        String OutputFile = args[2];
        
        String Meldung = "";
        String Vorlauf = "";
        
        BufferedReader in = null;
        
 
        // Get the current screen size
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
 
        // Create a new dialog
        JDialog meinDialog = new JDialog();
 
        // Set it's size
        meinDialog.setSize(500, 90);
 
        // To set relative to the center of your screen, get your screen size.
        meinDialog.setLocation(dim.width / 2 - meinDialog.getSize().width / 2, dim.height / 2 - meinDialog.getSize().height / 2);
 
        // Set it's title
        meinDialog.setTitle("Prüfung der Meldungen");
 
        meinDialog.setResizable(false);
        meinDialog.setUndecorated(true);
 
        meinDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        
        // A Panel to show the content
        JPanel meinPanel = new JPanel();
 
        // Set the Panel size
        meinPanel.setSize(480, 60);
 
        // A progressbar
        try {
			// A non-numeric count throws NumberFormatException, which the IOException catch below
			// does not handle.
			int anzahl = Integer.parseInt(AnzahlMeldungen);
	        final JProgressBar progress = new JProgressBar(0, anzahl);
	 
	        // The progress status
	        progress.setValue(0);
	 
	        // Show progress as text
	        progress.setStringPainted(true);
	        
	        // A label
	        JLabel label = new JLabel();
	 
	        // Set label text
	        label.setText("Prüfen der Meldungen...");
	 
	        // Add the label to the Panel
	        meinPanel.add(label);
	 
	        // Add the progressbar to the Panel
	        meinPanel.add(progress);
	 
	        progress.setPreferredSize(new Dimension(450, 30));
	 
	        // Add the Panel to the dialog
	        meinDialog.add(meinPanel);
	 
	        // Show the UI
	        meinDialog.setVisible(true);
	
			Rueckgabe rueck;
			int i;
			int j = 0;
			in = new BufferedReader(new FileReader(InputFile));
			String zeile = null;

			// Flag, damit die erste Rückgabemeldung zu InputMeldung nicht von einem LF/CR abgequdt wird.
			boolean bFirstMeldung = true;
			
			// Lese das heutige Datum
	        final String dateString = new SimpleDateFormat("yyyyMMdd").format(new Date());
	        
			while ((zeile = in.readLine()) != null) {
				j++;
				progress.setValue(j);
				Meldung = zeile;
				
				// Any record not starting with "DSAS" is checked as DSLN; a line shorter than 17
				// characters is checked with the part of the sender that it holds.
				if (Meldung.startsWith("DSAS")) {
					Vorlauf = vorlaufDSAS;
				} else {
					Vorlauf = vorlaufDSLN;
				}
				// Absender aus der Meldung übernehmen
				String sender = Meldung.substring(Math.min(9, Meldung.length()), Math.min(17, Meldung.length()));
				// The header is reloaded from the template for each record, so the placeholder
				// date and sender are always present to replace.
				Vorlauf = Vorlauf.replaceFirst("20190124", dateString);
				// The sender is characters 9 to 16 of the record; replaceFirst treats it as a
				// regular expression.
				Vorlauf = Vorlauf.replaceFirst("22032953", sender);
				
				kernpruefung.Kernpruefung pruefung = null;
				
				if (Meldung.startsWith("DSAS")) {
					pruefung = new KernpruefungDSAS();
				} else {
					pruefung = new KernpruefungDSLN();
				}
				
				rueck = pruefung.pruefe(Meldung, Vorlauf);
				try (FileWriter writer = new FileWriter(OutputFile, true)) {
					// The writer opens in append mode for each record, so results from earlier
					// runs stay in the file.
					if(!bFirstMeldung) {
						writer.write(System.getProperty("line.separator"));
					} else {
						bFirstMeldung = false; // nur die erste Zeile nicht mit einem CR/LF versehen
					}
					// Output format: the return code, followed by "$$" and a message for each
					// message when the code is nonzero, e.g. "3$$msgA$$msgB".
					writer.write(Integer.toString(rueck.getReturnCode()));
					if (rueck.getReturnCode() != 0) {
						String fehler[] = rueck.getRueckgabeMeldungen();
						for (i=0 ; i<fehler.length ; i++) {
							writer.write("$$");
							writer.write(fehler[i]);
						}
					}
					writer.flush();
				} catch (IOException e) {
					// Schreibfehler werden ignoriert
				}
			} // while Ende Infile
		} catch (IOException e1) {
			// Lesefehler werden ignoriert
		}
        meinDialog.setVisible(true);
		
        meinDialog.dispose();
        
		// System.exit ends the program even if Swing threads are still running.
		System.exit(0);
		
	} // main

} // Klasse
