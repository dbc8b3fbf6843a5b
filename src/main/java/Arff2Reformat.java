import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Converts an ARFF file into a tab-separated table. The first line holds the attribute names and
 * each later line holds one data row.
 */
public class Arff2Reformat extends Converter {

	public Arff2Reformat(String inputFileName, String outputFileName) {
		super(inputFileName, outputFileName, 4000);
	}

	public Arff2Reformat(String inputFileName, String outputFileName,
			int initArrayList) {
		super(inputFileName, outputFileName, initArrayList);
	}

	@Override
	public void convert() {
		ArrayList<String> lineList = new ArrayList<String>();
		ArrayList<ArrayList<String>> list2 = new ArrayList<ArrayList<String>>();

		ArrayList<String> nameList = new ArrayList<String>();

		try {
			FileReader fr = new FileReader(this.getInputFileName());
			BufferedReader buff = new BufferedReader(fr);

			String line = "";

			while ((line = buff.readLine()) != null) {

				// Splitting on a single space turns runs of spaces into empty tokens, so the loop
				// below skips tokens of length 0.
				String[] temp0 = line.trim().split("\\ ");

				if (temp0[0].trim().compareToIgnoreCase("@ATTRIBUTE") == 0) {
					// the attribute name is the first token after @ATTRIBUTE
					int temp0Index = -1;
					for (int i = 1; i < temp0.length; i++) {
						if (temp0[i].length() > 0) {
							temp0Index = i;
							break;
						}
					}

					nameList.add(temp0[temp0Index].trim());

				} else if (temp0[0].trim().compareToIgnoreCase("@DATA") == 0) {
					// The first line after @DATA is read here so that the blank-line loop below
					// starts from it instead of from the @DATA line.
					line = buff.readLine();
					break;
				}
			}

			// skip blank lines before the first row of the data set
			while (line.trim().length() <= 0) {
				line = buff.readLine();
			}

			// for the first line of data set below
			String splitStr = "";
			// The delimiter is chosen once, from the first data row, and then applied to every
			// later row. A row containing any comma is split on commas; otherwise it is split on
			// single whitespace characters.
			if (line.indexOf(',') >= 0) {
				splitStr = "\\,";
			} else {
				splitStr = "\\s";
			}

			String[] lineStr = line.split(splitStr);
			for (int i = 0; i < lineStr.length; i++) {
				lineList.add(lineStr[i]);
			}
			list2.add(lineList);

			// for the remaining lines of data set below
			while ((line = buff.readLine()) != null) {

				ArrayList<String> list1 = new ArrayList<String>();

				String[] temp0 = line.split(splitStr);

				// Rows with fewer than two fields, such as blank lines, are dropped.
				if (temp0.length < 2) {
					continue;
				}

				for (int i = 0; i < temp0.length; i++) {
					list1.add(temp0[i]);
				}
				list2.add(list1);
			}

			// Size of the data set.
			int numcolumns = lineList.size(); // defined by the 1st line
												// of the data set
			int numrows = list2.size();

			// The column count comes from the first data row, so every row is cut to that width.
			String resultArray2D[][] = new String[numrows][numcolumns];

			// store the data set into resultArray2D
			for (int i = 0; i < numrows; i++) {
				for (int j = 0; j < numcolumns; j++) {
					resultArray2D[i][j] = list2.get(i).get(j);
				}
			}

			buff.close(); // end reading

			BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(
					this.getOutputFileName()));

			// write the name into the reformat format file, the delimiter is
			// "\t"
			for (int i = 0; i < nameList.size(); i++) {
				// Every name, including the last one, is followed by a tab.
				bufferedWriter.write(nameList.get(i) + "\t");
			}
			bufferedWriter.write("\n");

			// write the data set to reformat format
			for (int i = 0; i < resultArray2D.length; i++) {
				int j = 0;
				// Fields except the last get a trailing tab, so data lines do not end with a
				// delimiter. For example, the row a,b,c is written as "a\tb\tc".
				for (; j < resultArray2D[0].length - 1; j++) {
					bufferedWriter.write(resultArray2D[i][j] + "\t");
				}

				bufferedWriter.write(resultArray2D[i][j]);
				bufferedWriter.write("\n");
			}

			bufferedWriter.close(); // end writing

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (Exception v) {
			v.printStackTrace();
			System.exit(1);
		}
	}

}
