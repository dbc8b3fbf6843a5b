/**
 * Abstract base for file converters. It keeps the input file name, the output file name and an
 * initial list-size hint given at construction, exposes them through getters and leaves convert()
 * to each subclass; the two-argument constructor uses 4000.
 */
public abstract class Converter {
	private String inputFileName;
	private String outputFileName;
	private int initArrayList;

	public Converter(String inputFileName, String outputFileName) {
		this(inputFileName, outputFileName, 4000);
	}

	public Converter(String inputFileName, String outputFileName,
			int initArrayList) {
		this.inputFileName = inputFileName;
		this.outputFileName = outputFileName;
		this.initArrayList = initArrayList;
	}

	public abstract void convert();

	public String getInputFileName() {
		return this.inputFileName;
	}

	public String getOutputFileName() {
		return this.outputFileName;
	}

	public int getInitArrayList() {
		return this.initArrayList;
	}

}
