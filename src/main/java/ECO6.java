/*
 * Ranks the non-class attributes of an ARFF data set by removing batches of them, round by round,
 * until stopNumber remain. Each round turns Relief-F scores into an energy E in 0..1 and
 * random-forest importances, read from the output of an external parf run, into S in 0..1, then
 * computes F = E − T·S for three temperatures T. For each T it drops the highest-F attributes and
 * scores the rest with 5-fold Naive Bayes cross-validation, keeping the best variant. The reduced
 * data are then saved, reformatted and parf is rerun, so the next round reads fresh importances.
 * Removed names and accuracies are pushed onto the front of two lists, which printResult prints
 * newest first.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import weka.attributeSelection.AttributeSelection;
import weka.attributeSelection.GainRatioAttributeEval;
import weka.attributeSelection.Ranker;
import weka.attributeSelection.ReliefFAttributeEval;
import weka.classifiers.Evaluation;
import weka.classifiers.bayes.NaiveBayes;
import weka.core.Instances;
import weka.core.converters.ArffSaver;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.Remove;

/*************************************************************************
 * Compilation: javac ECO6.java
 * Execution: java -Xms128m -Xmx512m ECO6 input_arff_file output_file remove_number stop_number
 * Dependencies: weka.jar
 * 
 * read in arff file, annealing selection
 * 
 *
******************************************************************************/

public class ECO6{


    /*******************************************************************************************************************************
     *                                                 Main Function                                                               *
     *******************************************************************************************************************************/
    
	public static void main(String[] args){
		// Four arguments are required: the input ARFF, the report file, the number of attributes
		// to remove per round and the number at which to stop.
		if (args.length != 4) {
			System.err.println("usage: java -Xms128m -Xmx512m input_arff_file output_file remove_number stop_number");
			System.exit(1);
		}
		
		try{
			String inputFileName;
			String outputFileName;
			String analysisFile;
			String analysisFile_out;
		
			inputFileName = args[0];
			outputFileName = args[1];
			// For example "data.arff" gives "data.arff.temp.arff"; every round that saves
			// overwrites this same file.
			analysisFile = inputFileName + ".temp.arff"; // receive the temporary results of the filtered data set

			int batchSize;
			int removeNumber = Integer.parseInt(args[2]);
			batchSize = removeNumber;

			FileReader reader0 = new FileReader(inputFileName);
			int stopNumber = Integer.parseInt(args[3]);

			BufferedReader bufferedreader = new BufferedReader(reader0);
			Instances data = new Instances(bufferedreader);

			// The last attribute is taken as the class, so numAttributes counts only the others;
			// 101 attributes give class index 100 and 100 features.
			int classIndex = data.numAttributes();
			classIndex--;
			data.setClassIndex(classIndex);
			int numAttributes = classIndex;

			// Sizes the first batch so that later full batches land exactly on stopNumber: with
			// 100 features, stop 10 and remove 20, (100−10)%20 = 10, so the first round removes 10
			// and rounds of 20 then go 90, 70, 50, 30, 10. A remainder of 0 leaves the first batch
			// at removeNumber.
			int remainder = (numAttributes - stopNumber) % batchSize; // get remove number one time
            
			
	/****************************************
	 *      run the RF function              
	 ***************************************/
			
			// reformat the .arff for parf
			String RUNORG = inputFileName.replaceFirst("(arff)?$", "PARF.arff"); // run the whole file
			// The regex matches a trailing "arff" or the empty end, so "data.arff" becomes
			// "data.PARF.arff" and "data.txt" becomes "data.txtPARF.arff"; reformat writes the
			// parf input there.
			reformat(inputFileName, RUNORG);

			//**run the parf algorithm**//
			String RFinputFile = RUNORG;
			// parf writes its result here; every rerun in the loop uses the same command array, so
			// it reads RUNORG again and overwrites this file.
			String RFinputFileOut = RFinputFile + ".parfout";

			int RFRUNCOUNT = 10000; // define the runcount of RF
            
			// run the Random Forest program
			String unixCommandRF[] = { "parf", "-n", Integer.toString(RFRUNCOUNT),
					"-t", RFinputFile, "-i", RFinputFileOut };

			// waitFor blocks until parf exits, because its output file is read right after; a
			// non-zero exit code ends the program.
			Process processRF = Runtime.getRuntime().exec(unixCommandRF);
			processRF.waitFor();

			if (processRF.exitValue() != 0) {
				System.out
						.println("line 50: RF system call failed! exit number is: "
								+ processRF.exitValue());
				System.exit(1);
			}

			FileReader readerRFin = new FileReader(RFinputFileOut);

			BufferedReader bufferedreaderRFin = new BufferedReader(readerRFin);
			// rankAvg holds the importances from the first run, over the full attribute set, and
			// is what printResult reports; rankAvg_flt is refilled each round from the latest
			// rerun.
			HashMap rankAvg = new HashMap();
			HashMap rankAvg_flt = new HashMap();

			String valueReadRFin = new String();

			// skip the header line
			valueReadRFin = bufferedreaderRFin.readLine();

			int rfrank = -1;

			// After the header line, each row is comma-separated: column 0 is the name, with
			// quotes stripped by filter so it can match the names taken from the Weka attributes,
			// and column 2 is the numeric importance.
			while ((valueReadRFin = bufferedreaderRFin.readLine()) != null) {
				String[] thisLine = valueReadRFin.split("\\,");

				rankAvg.put(filter(thisLine[0].trim()),
						Double.parseDouble(thisLine[2].trim()));
			}
			readerRFin.close();
			bufferedreaderRFin.close();
			
			// These seeds are replaced by any importance inside them; the loop resets and
			// recomputes them every round, and the values left by the last round are the ones
			// printResult scales with.
			double minRFrankavg = 5;
			double maxRFrankavg = -5;

	/************************************************
	*	set up the Gain Ratio and Relief-F evaluators
	*************************************************/			
			
			GainRatioAttributeEval eval2 = new GainRatioAttributeEval();
			// Gain-ratio ranker with the same ranking options as the Relief-F ranker below; it is
			// run on the data at the start of each round.
			AttributeSelection selector2 = new AttributeSelection();
			Ranker search2 = new Ranker();
			String[] searchopt2 = new String[1];
			searchopt2[0] = "-T 1.797E308 -N -1";
			search2.setOptions(searchopt2);
			selector2.setSearch(search2); // method to select attributes
			selector2.setEvaluator(eval2); // method to evaluate attributes

			ReliefFAttributeEval eval = new ReliefFAttributeEval();
			String[] attOpts = new String[1];

			// -M -1: use all instances, -D 1: seed, -K 10: number of
			// neighbours, -A 2: sigma
			attOpts[0] = "-M -1 -D 1 -K 10 -A 2";

			eval.setOptions(attOpts);

			AttributeSelection selector = new AttributeSelection();
			Ranker search = new Ranker();
			String[] searchopt = new String[1];

			// -T 1.797E308: threshold near the largest double, -N -1: rank
			// all attributes rather than select a subset
			searchopt[0] = "-T 1.797E308 -N -1";
			search.setOptions(searchopt);
			selector.setSearch(search);
			selector.setEvaluator(eval);

	/*************************************************
	*	Annealing Elimination          
	*************************************************/

			double alpha = 1;
			// alpha is the temperature T that weights S in F; it starts at 1 and can move by 0.2
			// per round toward the candidate with the best accuracy.
			double alpha_old;
			double acry_old = 0;

			// Both lists grow at the front, one entry per removed attribute, so index 0 is always
			// the latest removal and the two lists stay aligned.
			LinkedList removedgenes = new LinkedList();
			LinkedList removedperformance = new LinkedList();

			// finalE is rebuilt for every candidate T; finalF collects the F values of each
			// winning candidate, so an attribute that is later removed keeps the F from the last
			// round it took part in.
			HashMap finalE = null;
			// Holds each attribute's energy E; entries are overwritten while the attribute remains
			// and keep their last value once it is removed.
			HashMap ratioMapNorm = new HashMap(numAttributes);
			HashMap finalF = new HashMap(numAttributes);

			Instances finalRead = null;
			Instances dataRead = null;

			// Current count of non-class attributes in data; the loop recounts it after each
			// round.
			int NUMBER_ATTR = numAttributes;

			batchSize = (remainder != 0) ? remainder : batchSize; // get remove number one time

			// batchName records the names removed by the candidate being tried, bestbatchName
			// those of the best candidate; empty strings fill every slot so each one has a
			// printable value.
			Object[] batchName = new Object[batchSize];
			Object[] bestbatchName = new Object[batchSize];
			for (int o = 0; o < batchName.length; o++) {
				batchName[o] = "";
				bestbatchName[o] = "";
			}
			
			// In the round that starts with exactly stopNumber attributes, batchSize equals
			// stopNumber, so all remaining attributes are removed and recorded; NUMBER_ATTR then
			// becomes 0 and the loop ends when stopNumber is above 0.
			while (NUMBER_ATTR >= stopNumber) {
				
				// This must run on the current data before evaluateAttribute is called below,
				// because that call reads the scores the evaluator built here.
				selector.SelectAttributes(data); // select features with Relief-F
				selector2.SelectAttributes(data); // select features with Gain Ratio

				//min-max normalize and transfer value
				FileReader readerRFin2 = new FileReader(RFinputFileOut);

				BufferedReader bufferedreaderRFin2 = new BufferedReader(
						readerRFin2);

				// Cleared so that only the names in the latest parf output remain; stale entries
				// would otherwise still affect min, max and scaling.
				rankAvg_flt.clear();

				String valueReadRFin2;
				// The first line is the header and is skipped, as in the first read.
				valueReadRFin2 = bufferedreaderRFin2.readLine();

				while ((valueReadRFin2 = bufferedreaderRFin2.readLine()) != null) {
					String[] thisLine2 = valueReadRFin2.split("\\,");

					rankAvg_flt.put(filter(thisLine2[0].trim()),
							Double.parseDouble(thisLine2[2].trim()));
				}

				readerRFin2.close();
				bufferedreaderRFin2.close();

				/**
				 * Find the maxium and minimum values of rank average of RF Then
				 * normalized them to 0~1 */
								
				minRFrankavg = 5;
				maxRFrankavg = -5;

				Iterator itrRFkey = null;
				Iterator itrRFvalue = null;

				// First pass finds the smallest and largest importance of this round.
				for (itrRFkey = rankAvg_flt.keySet().iterator(); itrRFkey.hasNext();) {
					double key = 0;

					key = (Double) rankAvg_flt.get(itrRFkey.next());
					if (minRFrankavg > key) {
						minRFrankavg = key;
					}

					if (maxRFrankavg < key) {
						maxRFrankavg = key;
					}
				}
				// Each importance v becomes (v − min)/(max − min); with min 0.2, max 1.0 and v 0.6
				// this gives 0.5. If max equals min the division is 0/0 and gives NaN. count caps
				// the entries at NUMBER_ATTR, taken in HashMap iteration order.
				Map rankAvgFct = new HashMap(numAttributes);

				int count = 0;
				for (itrRFkey = rankAvg_flt.keySet().iterator(); itrRFkey.hasNext();) {
					if (count < NUMBER_ATTR) {
						// normalize the rank average to 0~1
						Object thekey = itrRFkey.next();
						rankAvgFct.put(thekey, ((Double) rankAvg_flt.get(thekey)
								- minRFrankavg) / (maxRFrankavg - minRFrankavg));
						count++;
					} else {
						break;
					}
				}


				HashMap ReliefValue = new HashMap(numAttributes);

				for (int i = 0; i < NUMBER_ATTR; i++) {
					// A Weka attribute prints as "@attribute name type", so token 1 is the name,
					// which is used as the key shared with the importance maps.
					ReliefValue.put(data.attribute(i).toString().split("\\s")[1],
							eval.evaluateAttribute(i));
				}

				
				Double keyValue;

				// Seeds for the Relief-F min and max search; each score inside them replaces the
				// seed.
				Double maxReliefF = -10.0;

				Double minReliefF = 10.0;
							
				/**
				 * find the max and min of the Relief-F map
				 */


				for (itrRFvalue = ReliefValue.keySet().iterator(); itrRFvalue
						.hasNext();) {
					keyValue = (Double) ReliefValue.get(itrRFvalue.next());
					if (keyValue > maxReliefF) {
						maxReliefF = keyValue;
					}

					if (keyValue < minReliefF) {
						minReliefF = keyValue;
					}
				}

				// The current alpha is saved, and acry_old is reset so that each round compares
				// only its own three candidates.
				alpha_old = alpha;

				acry_old = 0.0; // var to store the best acry

				// first go to the left in the spectrum
				double[] gammar = new double[3];

				// With alpha 1 the candidates are 0.8, 1.2 and 1.0. Because a later candidate wins
				// ties (>=), the unchanged alpha, tried last, keeps its place whenever it equals
				// the best accuracy.
				gammar[0] = alpha_old - 0.2;
				gammar[1] = alpha_old + 0.2;
				gammar[2] = alpha_old;

				// this is where the full iteration wrapper starts

				for (int bb = 0; bb < gammar.length; bb++) {

					// store energy
					finalE = new HashMap(NUMBER_ATTR);

					for (itrRFkey = ReliefValue.keySet().iterator(); itrRFkey
							.hasNext();) {
						double energy;
						Object RFkkey = itrRFkey.next();
						// Energy is (maxR − r)/(maxR − minR): the best Relief-F score gives 0 and
						// the worst 1; with max 0.3, min 0.1 and r 0.2 it is 0.5. Subtracting T·S
						// lowers F for attributes with high importance, so high F marks the
						// attributes to drop.
						energy = (maxReliefF - (Double) ReliefValue
								.get(RFkkey))
								/ (maxReliefF - minReliefF); // normalize this
						// value to 0~1

						ratioMapNorm.put(RFkkey, energy);

						double rfScore;
						if (rankAvgFct.containsKey(RFkkey))
							rfScore = (Double) rankAvgFct.get(RFkkey);
						else
							rfScore = minRFrankavg; // attributes missing from the RF output get the minimum

         
                        finalE.put(RFkkey, (energy - gammar[bb] * rfScore));
					}

					// Keys are ordered by ascending F; keys with equal F values all stay.
					Map sortedRatioMapKey = sortedMap(finalE);

					// Keys in ascending F order, so the last batchSize entries are the ones
					// removed.
					Object[] RatioMapKey = sortedRatioMapKey.keySet().toArray();

					String[] inputoption = new String[2];
					inputoption[0] = "-R";
					String rfNum = null;

					// copy of the data to remove attributes from
					Instances dataRemove = new Instances(data);

					// When exactly stopNumber attributes are left, the whole remaining set becomes
					// the batch.
					if (RatioMapKey.length == stopNumber) { // won't enter this
															// clause until down
															// to stopNumber
						batchSize = stopNumber;
						}
					// remove the batchSize attributes with the largest values
					for (int kk = RatioMapKey.length; kk > RatioMapKey.length
							- batchSize; kk--) {
						String ratioMapOne = RatioMapKey[kk - 1]
								.toString();
						batchName[RatioMapKey.length - kk] = ratioMapOne;

						// The index is looked up by name in the current copy because each removal
						// shifts later indices; Remove's -R option counts from 1, hence the +1.
						int datalocal = dataRemove.attribute(ratioMapOne)
								.index() + 1;

						rfNum = Integer.toString(datalocal);

						inputoption[0] = "-R";
						inputoption[1] = rfNum;

						Remove deleteAttr = new Remove();
						deleteAttr.setOptions(inputoption);
						deleteAttr.setInputFormat(dataRemove);

						//in case many elements may be removed in one interation
						finalRead = Filter.useFilter(dataRemove, deleteAttr);
						// Each removal feeds the next one, so after the loop finalRead lacks the
						// whole batch.
						dataRemove = new Instances(finalRead);
					}
					
					NaiveBayes classifier = new NaiveBayes();
					classifier.buildClassifier(finalRead);
					
					Evaluation evaluation = new Evaluation(finalRead);

					// Accuracy is measured by 5-fold cross-validation on the reduced data, with
					// folds drawn from a generator derived from seed 1.
					evaluation.crossValidateModel(classifier, finalRead, 5,finalRead.getRandomNumberGenerator(1));
					
					double acryv = evaluation.pctCorrect();

					// compare whether current alpha have a better acry

					if (acryv >= acry_old) {
						alpha = gammar[bb];
						acry_old = acryv;
						finalF.putAll(finalE);

						dataRead = new Instances(finalRead);
						bestbatchName = new Object[batchName.length];
						for (int us = 0; us < batchName.length; us++) {
							bestbatchName[us] = batchName[us];
						}
					}
				}

				// The next round starts from the best candidate's reduced data.
				data = new Instances(dataRead);

				// Except in the final round, the reduced data are saved, reformatted into the parf
				// input and parf is rerun, so the next round reads importances for the remaining
				// attributes only.
				if (NUMBER_ATTR != stopNumber) {
					ArffSaver saver = new ArffSaver();
					saver.setInstances(data);
					saver.setFile(new File(analysisFile));
					saver.setDestination(new File(analysisFile));
					saver.writeBatch();

					reformat(analysisFile, RUNORG);

					Process processRF2 = Runtime.getRuntime().exec(
							unixCommandRF);
					processRF2.waitFor();

					if (processRF2.exitValue() != 0) {
						System.out
								.println("line 440: rerun RF system call failed! check the exit value!");
						System.exit(1);
					}

				}

				// Each name of the winning batch is pushed to the front with the round's best
				// accuracy; slot 0 is pushed first, so within a batch the lower-F names end up
				// ahead of the higher-F ones.
				for (int kkk = 0; kkk < batchName.length; kkk++) {
					removedgenes.addFirst(bestbatchName[kkk].toString());
					removedperformance.addFirst("" + acry_old); // store the
																// best
																// classification
																// accuracy
				}

				// Recount from the reduced data, minus the class attribute.
				NUMBER_ATTR = data.numAttributes();
				NUMBER_ATTR--;

				// The next batch is the whole set once exactly stopNumber remain, otherwise the
				// full removeNumber.
				if (NUMBER_ATTR == stopNumber) {
					batchSize = stopNumber;
				} else {
					batchSize = removeNumber;
				}

				// reset the batch name arrays
				batchName = new Object[batchSize];
				bestbatchName = new Object[batchSize];
				for (int u = 0; u < batchName.length; u++) {
					batchName[u] = "";
					bestbatchName[u] = "";
				}

			}// end_while_1

			long beginning2 = System.currentTimeMillis();

			// insertionSort with flag true orders the last F map by ascending value.
			Map lastRatioMapKey = insertionSort(finalE, true);

			analysisFile_out = outputFileName;
			
			// Index stopNumber reads the accuracy recorded for entries just past the kept set.
			double finalCassa = Double.parseDouble(((String)removedperformance.get(stopNumber)));
			// append false starts a new report; printResult reopens the same file in append mode
			// to add its rows after this header.
			FileWriter logAna2 = new FileWriter(analysisFile_out, false);
			
			// print the best classification performance
			System.out.println("Analysis file is: " + inputFileName);
			logAna2.write("Analysis file is: " + inputFileName + "\n\n");

			System.out.println("\nFinal CV Accuracy = " + finalCassa);
			logAna2.write("Final CV Accuracy = " + finalCassa + "\n");

			// The temperature printed is the alpha chosen in the last round.
			System.out.println("Final Temperature = " + alpha);
			logAna2.write("Final Temperature = " + alpha + "\n\n");

			System.out.println("");

			System.out.println("rank" + "\t" + "name" + "\t" + "Random-For     " + "\t\t"
					+ "Rand-For_transf (S)" + "\t\t" + "Relief-F_energy (E)"
					+ "\t\t" + "F=E-TS" + "\t\t" + "best CVAccuracy");
			logAna2.write("rank" + "\t" + "name" + "\t" + "Random-For     "
					+ "\t\t" + "Rand-For_transf (S)" + "\t\t"
					+ "Relief-F_energy (E)" + "\t\t" + "F=E-TS" + "\t\t"
					+ "best CVAccuracy" + "\n");
			logAna2.flush();
			
			logAna2.close();

			// Remained genes
			printResult(analysisFile_out, lastRatioMapKey, removedgenes,
					removedperformance, stopNumber, rankAvg, minRFrankavg,
					maxRFrankavg, ratioMapNorm, finalF);

			long ending2 = System.currentTimeMillis();
			System.out.println("*****************************************");
			// Elapsed milliseconds divided by 60·10^3 gives minutes.
			System.out.println("last(save) part in loop cost : " + (ending2 - beginning2) / (60 * Math.pow(10.0, 3.0)) + "mins");
			System.out.println("*****************************************");
			
			bufferedreader.close();
			reader0.close();
		}
		catch(ArrayIndexOutOfBoundsException e){
	        e.printStackTrace();
	        System.exit(1);
	    }
		catch (Exception e){
			e.printStackTrace();
			System.exit(1);
		}
	}
    
    
    /*******************************************************************************************************************************
     *                                                 help functions                                                              *
     *******************************************************************************************************************************/
    private static HashMap sortedMap(HashMap map) {

		// Sorts the values ascending, then for each one takes the first remaining key whose value
		// equals it and removes both, so tied values go to different keys. With keys a, b, c
		// holding 0.3, 0.1, 0.3 in that order the result is b, a, c. The LinkedHashMap keeps this
		// order.
		Map res = new LinkedHashMap();
		List mapKeys = new ArrayList(map.keySet());
		List mapValues = new ArrayList(map.values());


		Object[] sortedArray = mapValues.toArray();
		Arrays.sort(sortedArray); // ascending order

		for (int i = 0; i < sortedArray.length; i++) { // mapped by key to
														// value
														// from small to big
			int at = mapValues.indexOf(sortedArray[i]);
			res.put(mapKeys.remove(at), sortedArray[i]);
			mapValues.remove(at); // so that a tied value maps to its next key
		}

		return (HashMap) res;
	}

	/**
	 * Insertion sort on parallel value and key arrays: flag true gives ascending values, false
	 * descending; e.g. values 3, 1, 2 give 1, 2, 3 with flag true. Because ties shift too (>= or
	 * <=), equal values come out in reverse of their input order.
	 */
	private static HashMap insertionSort(HashMap ratioMapRe, boolean flag) {

		int jj = 0, ll = 0;

		int length = ratioMapRe.size();
		Map resRe = new LinkedHashMap();

		double[] valueSet = new double[length];
		Object[] keySet = new Object[length];

		Iterator itrRe = null;
		int nn = 0;

		for (itrRe = ratioMapRe.keySet().iterator(); itrRe.hasNext();) {
			Object key = itrRe.next();
			valueSet[nn] = (Double) ratioMapRe.get(key); // value set
			keySet[nn] = key;
			nn++;
		}

		int i, j;
		double index;
		Object keyIndex;

		if (!flag) {

			for (i = 1; i < length; i++) {
				index = valueSet[i];
				keyIndex = keySet[i];
				j = i;

				while ((j > 0) && (valueSet[j - 1] <= index)) {
					valueSet[j] = valueSet[j - 1];
					keySet[j] = keySet[j - 1];
					j = j - 1;
				}
				valueSet[j] = index;

				keySet[j] = keyIndex;
			}
		} else {

			for (i = 1; i < length; i++) {
				index = valueSet[i];
				keyIndex = keySet[i];
				j = i;

				while ((j > 0) && (valueSet[j - 1] >= index)) {
					valueSet[j] = valueSet[j - 1];
					keySet[j] = keySet[j - 1];
					j = j - 1;
				}
				valueSet[j] = index;

				keySet[j] = keyIndex;
			}
		}

		for (int iii = 0; iii < valueSet.length; iii++) {
			resRe.put(keySet[iii], valueSet[iii]);
		}

		return (HashMap) resRe; // transfer to Hash map prepare to write in
								// file
	}

	/**
	 * Because removedgenes is newest-first, its first stopNumber names are the final round's
	 * removals, the kept set. They all get the kept set's accuracy, read at position stopNumber.
	 */
	private static void printResult(String analysisFileRE, Map ratioMapR,
			LinkedList<String> removedgenes, LinkedList<String> removedperformance,
			int stopNumber, HashMap rankAvg, double minRFrankavg,
			double maxRFrankavg, HashMap ratioMapNorm, HashMap finalF) {
		try {
			// Opened in append mode so the rows follow the header main wrote.
			FileWriter logAna2 = new FileWriter(analysisFileRE, true);
			int rr = 1;

			int x5Rank = -1;
			int x10Rank = -1;

			Object[] mapkey = removedgenes.toArray();
			Object[] mapacry = removedperformance.toArray();

			// The first stopNumber entries are numbered from 1; their scaled importance uses the
			// last round's min and max, and each gets the accuracy at position stopNumber.
			for (int k = 0; k < stopNumber; k++) {

				Object thiss = mapkey[k];

				String thisss = thiss.toString();

				Double rf2 = (Double) rankAvg.get(thiss);
				Double rf4 = (Double) ratioMapNorm.get(thiss);
				Double rf5 = (Double) finalF.get(thiss);
				System.out.println(rr + "\t" + thisss + "\t" + rankAvg.get(thiss)
						+ "\t\t" + (rf2 - minRFrankavg)
						/ (maxRFrankavg - minRFrankavg) + "\t\t" + rf4 + "\t\t"
						+ rf5 + "\t\t" + mapacry[stopNumber]);
				logAna2.write(rr + "\t" + thisss + "\t" + rankAvg.get(thiss)
						+ "\t\t" + (rf2 - minRFrankavg)
						/ (maxRFrankavg - minRFrankavg) + "\t\t" + rf4 + "\t\t"
						+ rf5 + "\t\t" + mapacry[stopNumber] + "\n");

				// X5 and X10 keep -1 as their rank if they never appear in the list.
				if (thisss.equals("X5")) {
					x5Rank = rr;
				}

				if (thisss.equals("X10")) {
					x10Rank = rr;
				}
				rr++;
			}

			System.out.println("\nRemoved Attributes:");
			logAna2.write("\nRemoved Attributes:\n");

			// The removed attributes continue the numbering, each with the accuracy recorded when
			// it was removed.
			for (int k = stopNumber; k < mapkey.length; k++) {

				Object thiss = mapkey[k];

				String thisss = thiss.toString();

				Double rf2;
				// A name absent from rankAvg falls back to the minimum importance, which scales to
				// 0.
				if (rankAvg.containsKey(thiss)) {
					rf2 = (Double) rankAvg.get(thiss);
				} else {
					rf2 = minRFrankavg;
				}
				Double rf4 = (Double) ratioMapNorm.get(thiss);
				Double rf5 = (Double) finalF.get(thiss);
				System.out.println(rr + "\t" + thisss + "\t" + rf2
						+ "\t\t" + (rf2 - minRFrankavg)
						/ (maxRFrankavg - minRFrankavg) + "\t\t" + rf4 + "\t\t"
						+ rf5 + "\t\t" + mapacry[k]);

				logAna2.write(rr + "\t" + thisss + "\t" + rf2 + "\t\t"
						+ (rf2 - minRFrankavg) / (maxRFrankavg - minRFrankavg)
						+ "\t\t" + rf4 + "\t\t" + rf5 + "\t\t" + mapacry[k]
						+ "\n");

				if (thisss.equals("X5")) {
					x5Rank = rr;
				}

				if (thisss.equals("X10")) {
					x10Rank = rr;
				}
				rr++;
			}

			System.out.println("\nRank of functional attributes:");
			System.out.println("X5 rank: " + x5Rank);
			System.out.println("X10 rank: " + x10Rank);

			logAna2.write("\nRank of functional attributes:\n");
			logAna2.write("X5 rank: " + x5Rank + "\n");
			logAna2.write("X10 rank: " + x10Rank + "\n");
			logAna2.flush();
			logAna2.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes the '"' characters from a name.
	 * */

	private static String filter(String str) {
		// For example the input "X5" wrapped in quotes returns X5; any other character is copied
		// unchanged.
		String output = "";
		char[] cArray = str.toCharArray();
		for (int i = 0; i < cArray.length; i++) {
			if (cArray[i] != '"')
				output += cArray[i];
		}

		return output;
	}


	private static void reformat(String inputFile, String outputFile) {
		try {
			FileReader reader0 = new FileReader(inputFile);
			BufferedReader bufferedreader0 = new BufferedReader(reader0);

			FileOutputStream temp3 = new FileOutputStream(new File(outputFile),
					false);
			OutputStreamWriter outpp = new OutputStreamWriter(temp3);

			String gene = "";
			int big = 250;

			// The first input line is dropped and replaced by a fixed relation line, whatever it
			// held.
			gene = bufferedreader0.readLine(); // read @RELATION

			String[] g;

			outpp.write("@RELATION dataset\n");

			// long lines are wrapped with "&" every 250 values
			while ((gene = bufferedreader0.readLine()) != null) {
				// Lines under 1000 characters are copied as they are. Longer ones are split on
				// commas, or on whitespace if that gives fewer than 100 fields, and rewritten
				// comma-joined with "&" and a newline before every 250th value; 600 values give
				// lines of 249, 250 and 101 values.
				if (gene.length() < 1000) {
					outpp.write(gene);
				} else {
					g = gene.split("\\,");

					if (g.length < 100) {
						g = gene.split("\\s");
					}

					for (int i = 1; i < g.length; ++i) {
						if (i % big == 0) {
							outpp.write("&\n");
						}

						outpp.write(g[i - 1] + ",");
					}
					outpp.write(g[g.length - 1]);
				}
				outpp.write("\n");
			}

			// The writer is closed first so its buffered text is flushed to the file before the
			// stream closes.
			outpp.close(); // close the writing stream
			temp3.close();

			reader0.close();
			bufferedreader0.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	
}
