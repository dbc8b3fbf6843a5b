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
		String[] genotypes = { "AA", "AG", "GG" };
		StringBuilder arff = new StringBuilder("@RELATION dataset\n\n");
		for (int j = 1; j <= 10; j++) {
			arff.append("@ATTRIBUTE X" + j + " {AA,AG,GG}\n");
		}
		arff.append("@ATTRIBUTE Class {case,ctrl}\n\n@DATA\n");
		Random random = new Random(7);
		for (int i = 0; i < 60; i++) {
			String[] row = new String[10];
			for (int j = 0; j < 10; j++) {
				row[j] = genotypes[random.nextInt(3)];
			}
			boolean isCase = row[4].equals("AA") != row[9].equals("GG");
			arff.append(String.join(",", row) + (isCase ? ",case\n" : ",ctrl\n"));
		}
		File data = folder.newFile("data.arff");
		File report = new File(folder.getRoot(), "report.txt");
		Files.writeString(data.toPath(), arff);

		ECO6.main(new String[] { data.getPath(), report.getPath(), "1", "2" });

		List<String> lines = Files.readAllLines(report.toPath());
		String[] first = lines.get(6).split("\t+");
		String[] second = lines.get(7).split("\t+");
		assertEquals(Set.of("X5", "X10"), Set.of(first[1], second[1]));
		assertEquals("Final CV Accuracy = " + first[6], lines.get(2));
		assertEquals(Set.of("0.0", "1.0"), Set.of(first[4], second[4]));
	}
}
