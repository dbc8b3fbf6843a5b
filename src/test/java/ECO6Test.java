/*
 * Runs ECO6 end to end on generated genotype data whose class depends only on X5 and X10 together,
 * then checks the report by entry position. Fields within each report entry are split on runs of
 * tabs, and the fixed seed gives every run the same rows.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ECO6Test {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void ranksTheFunctionalAttributesFirstAndReportsTheirAccuracy() throws Exception {
		// Removes one attribute per round down to two, so report entries 6 and 7 should hold the
		// interacting pair.
		List<String> lines = rank(List.of("X1", "X2", "X3", "X4", "X5", "X6", "X7", "X8", "X9", "X10"), "1", "2");
		String[] first = lines.get(6).split("\t+");
		String[] second = lines.get(7).split("\t+");
		assertEquals(Set.of("X5", "X10"), Set.of(first[1], second[1]));
		// The accuracy on entry 2 must match the seventh field of the top-ranked entry.
		assertEquals("Final CV Accuracy = " + first[6], lines.get(2));
		assertEquals(Set.of("0.0", "1.0"), Set.of(first[4], second[4]));
	}

	@Test
	public void keepsTiedAttributesAndMoreAttributesThanOneRoundRemoves() throws Exception {
		// C1 and C2 never vary, so they tie; one round removes one of them and three are kept.
		List<String> lines = rank(List.of("C1", "C2", "X5", "X10"), "1", "3");
		assertEquals(Set.of("X5", "X10"), Set.of(lines.get(6).split("\t+")[1], lines.get(7).split("\t+")[1]));
		// The tied constant attributes are checked at entries 8 and 11; the entries between them
		// are not inspected.
		assertEquals(Set.of("C1", "C2"), Set.of(lines.get(8).split("\t+")[1], lines.get(11).split("\t+")[1]));
	}

	// Writes 60 rows whose class is (X5 == AA) != (X10 == GG), with attributes named C held at AA,
	// runs ECO6 on them and returns the report's lines.
	private List<String> rank(List<String> names, String remove, String stop) throws Exception {
		String[] genotypes = { "AA", "AG", "GG" };
		StringBuilder arff = new StringBuilder("@RELATION dataset\n\n");
		for (String name : names) {
			arff.append("@ATTRIBUTE " + name + " {AA,AG,GG}\n");
		}
		arff.append("@ATTRIBUTE Class {case,ctrl}\n\n@DATA\n");
		Random random = new Random(7);
		for (int i = 0; i < 60; i++) {
			String[] row = new String[names.size()];
			for (int j = 0; j < row.length; j++) {
				row[j] = names.get(j).startsWith("C") ? "AA" : genotypes[random.nextInt(3)];
			}
			// The class is an exclusive or: X5=AA with X10=AG gives case, and X5=AA with X10=GG
			// gives ctrl, so neither attribute alone predicts it. If names lacks X5 or X10,
			// indexOf returns -1 and the lookup throws.
			boolean isCase = row[names.indexOf("X5")].equals("AA") != row[names.indexOf("X10")].equals("GG");
			arff.append(String.join(",", row) + (isCase ? ",case\n" : ",ctrl\n"));
		}
		// newFile throws if data.arff already exists, so each test may call rank only once.
		File data = folder.newFile("data.arff");
		File report = new File(folder.getRoot(), "report.txt");
		Files.writeString(data.toPath(), arff);

		ECO6.main(new String[] { data.getPath(), report.getPath(), remove, stop });

		return Files.readAllLines(report.toPath());
	}
}
