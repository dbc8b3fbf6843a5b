/*
 * Checks ExecuteMain's five file conversions, chosen by the first argument, and its argument-count
 * check. Each conversion test writes its input to a fresh temporary file, runs main with the
 * choice, input and output paths, and compares the whole output text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecuteMainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String convert(String choice, String input) throws IOException {
		File in = folder.newFile();
		File out = new File(folder.getRoot(), "out");
		Files.writeString(in.toPath(), input);
		ExecuteMain.main(new String[] { choice, in.getPath(), out.getPath() });
		return Files.readString(out.toPath());
	}

	@Test
	public void outToReformatMovesTheClassLast() throws IOException {
		assertEquals("X1\tX2\tClass\nAG\tCC\tyes\nGG\tTT\tno\n",
				convert("1", "yes AG CC\nno  GG TT\n"));
	}

	@Test
	public void reformatToArffDeclaresEveryValueWritten() throws IOException {
		// The expected output drops spaces and upper-cases and sorts letters, so G A and ga both
		// become AG, and each attribute's values are declared in sorted order.
		assertEquals("@RELATION dataset\n\n@ATTRIBUTE X1 {AA,AG} \n@ATTRIBUTE Class {n,y} \n\n@DATA \n"
				+ "AG,y\nAG,n\nAA,y\n",
				convert("2", "X1\tClass\nG A\ty\nga\tn\nAA\ty\n"));
	}

	@Test
	public void reformatToOutMovesTheLastFieldFirst() throws IOException {
		assertEquals("yes  AG CC\nno  GG TT\n", convert("3", "X1\tX2\tClass\nAG\tCC\tyes\nGG\tTT\tno\n"));
	}

	@Test
	public void arffToReformatNamesEachColumnByTheTokenAfterAttribute() throws IOException {
		assertEquals("age\t'colour'\tclass\t\n31\tred\tyes\n45\tblue\tno\n",
				convert("4", "@relation r\n@attribute age numeric\n@attribute 'colour' {red,blue}\n"
						+ "@attribute class {yes,no}\n@data\n31,red,yes\n45,blue,no\n"));
	}

	@Test
	public void transposeTurnsColumnsIntoLines() throws IOException {
		// The first line is split on commas, keeping the leading space in b, and the second line
		// is split on spaces.
		assertEquals("a\t1\n b\t2\nc\t3\n", convert("5", "a, b,c\n1 2 3\n"));
		assertEquals("a\t1\nb\t2\n\t3\n", convert("5", "a,b,\n1,2,3\n"));
		// A missing value yields an empty cell, and empty input gives empty output.
		assertEquals("a\t1\nb\t2\nc\t\n", convert("5", "a,b,c\n1,2\n"));
		assertEquals("", convert("5", ""));
	}

	@Test
	public void wrongArgumentCountPrintsUsageAndExits1() throws Exception {
		// A separate JVM is used so the exit code can be caught; the relative classpath needs
		// compiled classes under target/classes in the working directory.
		Process process = new ProcessBuilder("java", "-cp", "target/classes", "ExecuteMain", "1", "in").start();
		String printed = new String(process.getInputStream().readAllBytes());
		assertEquals(1, process.waitFor());
		assertTrue(printed.startsWith("usage: java ExecuteMain"));
	}
}
