/*
 * Transposes a comma- or whitespace-separated table into a tab-separated one. convert passes the
 * rows that readFile collects straight to writeFile, which writes input column i as output line i.
 * readFile picks the separator line by line, so one file can mix both kinds of line.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class Transpose extends Converter
{

    public Transpose(String inputFileName, String outputFileName)
    {
        super(inputFileName, outputFileName, 4000);
    }

    public Transpose(String inputFileName, String outputFileName, int init)
    {
        super(inputFileName, outputFileName, init);
    }
    
    @Override
    public void convert()
    {     
        // An empty input file gives writeFile an empty list; a failed read exits with status 1.
        writeFile(readFile(this.getInputFileName(),this.getInitArrayList()),this.getOutputFileName());        
    }
    /**
     * init is only the initial capacity of the row list. Any read failure exits with status 1, so
     * the method returns only after reading the whole file.
     */
    private ArrayList<String[]> readFile(String fileName,int init)
    {
                 ArrayList<String[]> data = new ArrayList<>(init);
        try {
            BufferedReader readBuffer = new BufferedReader(new FileReader(fileName));
            String line ="";
            String[] temp;

            while ((line = readBuffer.readLine()) != null) {
                if (line.indexOf(",") >= 0) {
                    temp = line.split("\\,", -1); // keeps trailing empty fields
                } else {
                    // Without a comma the line is split on single whitespace characters and empty
                    // strings are kept, so "a  b" gives three fields with an empty middle one.
                    temp = line.split("\\s");
                }
                data.add(temp);
            }
            readBuffer.close();
        } catch (FileNotFoundException fex) {      
            fex.printStackTrace();
            System.exit(1);
        }
        catch (IOException exp) {
            exp.printStackTrace();
            System.exit(1);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            System.exit(1);
        }
        return data;
    }
    private void writeFile(ArrayList<String[]> m,String fileName)
    {
        BufferedWriter bsf;
        // Prints to standard output on every call, before the output file is opened.
        System.out.println("now in writeFile method:");
        try {
            bsf = new BufferedWriter(new FileWriter(fileName));
            int row_total = m.size();
            int column_total = -1;
            if (row_total > 0 && m.get(0) != null) {
                // The output has as many lines as the first input row has fields; a shorter later
                // row gets empty fields, and an empty list gives an empty output.
                column_total = m.get(0).length;
            }
            for (int i = 0; i < column_total; i++) {
                int j = 0;
                // The loop stops one row early and leaves j at the last row, which is written
                // below with a newline instead of a tab. Example: rows {a,b,c} and {d,e} give the
                // lines "a\td", "b\te" and "c\t". Fields past the first row's length are never
                // written.
                for (j = 0; j < row_total - 1; j++) {
                    String[] row = m.get(j);
                    bsf.write((i < row.length ? row[i] : "") + "\t");
                }
                String[] row = m.get(j);
                bsf.write((i < row.length ? row[i] : "") + "\n");
                
                bsf.flush();
            }
            bsf.close();
        } catch (IOException eot) {
            eot.printStackTrace();
            System.exit(1);
        }
    }    
    
}
