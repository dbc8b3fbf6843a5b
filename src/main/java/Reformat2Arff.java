/*
 * Turns a delimited table with a header line into an ARFF file in which every attribute is
 * nominal. convert reads the header as attribute names and each later line as a row, choosing
 * comma or tab splitting once, from the header. It then walks the table column by column,
 * normalizing each value through checkExist, which also collects that column's distinct values.
 * The sorted distinct values become each attribute's value set, and the normalized columns are
 * written back row by row under @DATA. The file needs a header and at least one data line, and the
 * column count is taken from the first data row.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Reformat2Arff extends Converter {

    public Reformat2Arff(String inputFileName, String outputFileName) {
        super(inputFileName, outputFileName, 4000);
    }

    public Reformat2Arff(String inputFileName, String outputFileName, int init) {
        super(inputFileName, outputFileName, init);
    }

    @Override
    public void convert() {

        ArrayList<String> label = new ArrayList<>(this.getInitArrayList());
        ArrayList<ArrayList<String>> dataset = new ArrayList<>(this.getInitArrayList());       // read data
        ArrayList<Object[]> resource = new ArrayList<>(this.getInitArrayList());
        BufferedReader readBuffer = null;
        BufferedWriter bufferWriter = null;
        try {

            readBuffer = new BufferedReader(new FileReader(this.getInputFileName()));
            String line = "";
            String[] temp;
            int format = 0;                           // default format is comma, tab is 1
            // read label line
            line = readBuffer.readLine();
            // The choice is made from the header only: if it holds any comma, every data line is
            // split on commas, even a line that contains tabs.
            if (line.indexOf(",") >= 0) {
                format  = 0;
                temp = line.split("\\,");
            }
            else
            {
                format  = 1;
                temp = line.split("\\t");
            }
            for (int i = 0; i < temp.length; i++) {
                label.add(temp[i]);
            }
            //read data line
            while ((line = readBuffer.readLine()) != null) {
                if(format==0)
                {
                     temp = line.split("\\,");
                }
                else
                {
                     // Data lines in tab mode are split on tabs, as the label line is, so a value
                     // may hold a space.
                     temp = line.split("\\t");
                }                
                ArrayList<String> row = new ArrayList<>(this.getInitArrayList());
                for (int i = 0; i < temp.length; i++) {
                    row.add(temp[i]);
                }
                dataset.add(row);
            }
            
            // read finish! 

            int column = dataset.get(0).size();
            int rows = dataset.size();
            //two dimension array
            ArrayList<ArrayList<String>> data = new ArrayList<>(this.getInitArrayList());
            // data is stored column-major, so data.get(i) holds column i for every row;
            // resource.get(i) holds the same column's sorted distinct values, so both lists are
            // indexed by column.
            for (int i = 0; i < column; i++) {
                ArrayList<String> distinctValues = new ArrayList<>();
                ArrayList<String> column_i = new ArrayList<>(this.getInitArrayList());
                for (int j = 0; j < rows; j++) {
                    String s = dataset.get(j).get(i);
                    String temp_check = checkExist(s, distinctValues);
                    column_i.add(temp_check);
                }
             Object[] temp_key_values = distinctValues.toArray();
             // Arrays.sort uses String natural order, which is case-sensitive, so "B" sorts before
             // "a".
             Arrays.sort(temp_key_values);
             resource.add(temp_key_values);
             data.add(column_i);
            }
           readBuffer.close();
           
                 bufferWriter = new BufferedWriter(new FileWriter(this.getOutputFileName()));
                 bufferWriter.write("@RELATION dataset\n\n");
           
            // write attibute 
                for (int i = 0; i < label.size(); i++) {
                   
                    // Attributes are paired with resource by position, so the header must not have
                    // more fields than the first data row.
                    bufferWriter.write("@ATTRIBUTE " + label.get(i) + " {");
                    Object[] values = resource.get(i);
                    for (int j = 0; j < values.length - 1; j++) {
                    
                         bufferWriter.write(values[j] + ",");
                    }
                    // The last value is written without a trailing comma; distinctValues holds at
                    // least one entry because every column saw at least one row.
                    bufferWriter.write(values[values.length - 1] + "");
                    bufferWriter.write("} \n");
                }
                //print data
             
                   bufferWriter.write("\n@DATA \n");
                // Rows are rebuilt by reading entry i of each column list, which undoes the
                // column-major layout.
                int rows_time = data.get(0).size();
                int column_size = data.size();
                for(int i=0;i<rows_time;i++)
                {
                    for(int j=0;j<column_size-1;j++)
                    {
                        String s = data.get(j).get(i);
                        bufferWriter.write(s+",");
                    }
                    String s = data.get(column_size-1).get(i);
                    bufferWriter.write(s+"\n");
                }         
            readBuffer.close();
             bufferWriter.close();
        } catch (FileNotFoundException fex) {
            fex.printStackTrace();
            System.exit(1);
        } catch (IOException exp) {
            exp.printStackTrace();
            System.exit(1);
        }
    }
    /**
     * Normalizes a value by sorting its characters and trimming, so "ba" and "ab" both become
     * "ab"; the value is added to m only if no entry matches ignoring case. The returned value
     * is the entry of m that it matches, so every value written is declared.
     */
    private static String checkExist(String a, ArrayList<String> m) {
        boolean flag = false;
        char[] chars = a.toCharArray();
        // Sorting puts spaces (code 32) before letters and digits, so after the trims below "a b"
        // becomes " ab" and then "ab"; inner spaces are lost as well as outer ones.
        insertionSort(chars);
        String ax = new String(chars);
        for (int i = 0; i < m.size(); i++) {
           
            if (m.get(i).compareToIgnoreCase(ax.trim()) == 0) {
                flag = true;
                // On a match the stored spelling is returned. Example: after "ab" is stored, "BA"
                // sorts to "AB", matches "ab" ignoring case, and "ab" is returned.
                ax = m.get(i);
                break;
            }
        }
        if (flag == false) {
            m.add(ax.trim());
        }
        return ax.trim();
    }

    /**
     * Sorts the array in place by ascending char code. Example: for {'c','a','b'}, pass 1 moves
     * 'a' in front of 'c', giving {'a','c','b'}, and pass 2 moves 'b' between them, giving
     * {'a','b','c'}.
     */
    public static void insertionSort(char[] a) {
        int value = a.length;
        for (int loop = 1; loop < value; loop++) {
            int pos = loop;
            char temp = a[loop];
            while (pos > 0 && a[pos - 1] >= temp) {
                a[pos] = a[pos - 1];
                pos--;
            }
            a[pos] = temp;
        }
    }  

}
