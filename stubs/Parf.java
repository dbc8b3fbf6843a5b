/*
 * Stand-in for the external parf program (a parallel Random Forest), which ECO6 runs by name.
 * Only what ECO6 calls: -n the number of trees, -t the training ARFF that ECO6.reformat writes
 * (a line ending in '&' goes on at the next line; the last attribute is the class), -i the
 * importance file to write. It grows a random forest from Weka with fixed seeds and scores each
 * non-class attribute by the mean drop in the forest's probability of each row's true class when
 * that attribute's values are shuffled among the rows. The file has a header line, then one line
 * per attribute: its name, its position and its score, comma separated.
 */
import java.io.FileWriter;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;

import weka.classifiers.trees.RandomForest;
import weka.core.Instances;

public class Parf {

	public static void main(String[] args) {
		try {
			int numTrees = 0;
			String trainFile = null;
			String importanceFile = null;
			for (int i = 0; i + 1 < args.length; i += 2) {
				if (args[i].equals("-n")) {
					numTrees = Integer.parseInt(args[i + 1]);
				} else if (args[i].equals("-t")) {
					trainFile = args[i + 1];
				} else if (args[i].equals("-i")) {
					importanceFile = args[i + 1];
				}
			}
			if (numTrees < 1 || trainFile == null || importanceFile == null) {
				throw new IllegalArgumentException("usage: parf -n TREES -t TRAIN_ARFF -i IMPORTANCE_FILE");
			}

			String text = new String(Files.readAllBytes(Paths.get(trainFile))).replaceAll("&\r?\n", "");
			Instances data = new Instances(new StringReader(text));
			data.setClassIndex(data.numAttributes() - 1);

			RandomForest forest = new RandomForest();
			forest.setNumTrees(numTrees);
			forest.setSeed(1);
			forest.buildClassifier(data);

			double base = meanTrueClassProbability(forest, data);
			Random random = new Random(1);
			FileWriter out = new FileWriter(importanceFile);
			out.write("name,index,importance\n");
			for (int a = 0; a < data.classIndex(); a++) {
				Instances shuffled = new Instances(data);
				for (int i = shuffled.numInstances() - 1; i > 0; i--) {
					int j = random.nextInt(i + 1);
					double value = shuffled.instance(i).value(a);
					shuffled.instance(i).setValue(a, shuffled.instance(j).value(a));
					shuffled.instance(j).setValue(a, value);
				}
				out.write("\"" + data.attribute(a).name() + "\"," + (a + 1) + ","
						+ (base - meanTrueClassProbability(forest, shuffled)) + "\n");
			}
			out.close();
		} catch (Exception e) {
			System.err.println("parf: " + e);
			System.exit(1);
		}
	}

	private static double meanTrueClassProbability(RandomForest forest, Instances data) throws Exception {
		double sum = 0;
		for (int i = 0; i < data.numInstances(); i++) {
			sum += forest.distributionForInstance(data.instance(i))[(int) data.instance(i).classValue()];
		}
		return sum / data.numInstances();
	}
}
