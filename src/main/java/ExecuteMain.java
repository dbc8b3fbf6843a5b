/**
 * Command-line entry that chooses one of five converters by the integer in the first argument and
 * runs its convert() on the given input and output file names. An optional fourth argument sets
 * the list-size hint passed to the converter's constructor, 5000 when omitted. Any argument count
 * other than three or four prints usage and exits with status 1, while an unknown choice prints
 * usage and returns normally. A non-numeric first or fourth argument makes Integer.parseInt throw
 * NumberFormatException, which is not caught here.
 */
public class ExecuteMain {

	public static void main(String[] args) {
		if (args.length != 3 && args.length != 4) {
			usage();
			System.exit(1);
		} else {
			int initArrayList;
			
			if (args.length == 3) {
				initArrayList = 5000;
			} else {
				initArrayList = Integer.parseInt(args[3]);
			}
			
			int choose = Integer.parseInt(args[0]);
			String inputFileName = args[1];
			String outputFileName = args[2];
			
			switch (choose) {
			case 1:
				new Out2Reformat(inputFileName, outputFileName, initArrayList).convert();
				break;
			case 2:
				new Reformat2Arff(inputFileName, outputFileName, initArrayList).convert();
				break;
			case 3:
				new Reformat2Out(inputFileName, outputFileName, initArrayList).convert();
				break;
			case 4:
				new Arff2Reformat(inputFileName, outputFileName, initArrayList).convert();
				break;
			case 5:
				new Transpose(inputFileName, outputFileName, initArrayList).convert();
				break;
			default:
				usage();
				break;
			}
		}
	}

	private static void usage() {
		System.out.println("usage: java ExecuteMain 'choose_int' 'input_filename' 'output_filename' 'rowsize'");
		System.out.println("-----------------");
		System.out.println("The 1st argument 'choose_int' should be 1 or 2 or 3 or 4 or 5");
		System.out.println("\t--1: convert the file from .out to .reformat");
		System.out.println("\t--2: convert the file from .reformat to .arff");
		System.out.println("\t--3: convert the file from .reformat to .out");
		System.out.println("\t--4: convert the file from .arff to .reformat");
		System.out.println("\t--5: transpose the file");
		System.out.println("The second argument 'input_filename' is the file to be converted");
		System.out.println("The third argument 'output_filename' is the output file name");
		System.out.println("The forth argument 'rowsize' is optional, the rows of the input file");
	}
}
