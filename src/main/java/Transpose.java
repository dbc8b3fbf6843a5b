import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes the input table transposed: column i of the input becomes line i of the tab-separated
 * output.
 */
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
        // readFile returns a list even when reading fails, so writeFile may receive an empty list.
        writeFile(readFile(this.getInputFileName(),this.getInitArrayList()),this.getOutputFileName());        
    }
    private ArrayList readFile(String fileName,int init)
    {
                 ArrayList<String[]> data = new ArrayList<>(init);
        try {
            BufferedReader readBuffer = new BufferedReader(new FileReader(fileName));
            String line ="";
            String[] temp;

            while ((line = readBuffer.readLine()) != null) {
                // The separator is chosen for each line: a comma anywhere selects comma splitting,
                // otherwise single whitespace.
                if (line.indexOf(",") >= 0) {
                    temp = line.split("\\,");
                } else {
                    temp = line.split("\\s");
                }
                data.add(temp);
            }
            readBuffer.close();
        } catch (FileNotFoundException fex) {      
            fex.printStackTrace();
        }
        catch (IOException exp) {
            exp.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return data;
    }
    private void writeFile(ArrayList m,String fileName)
    {
        BufferedWriter bsf;
        System.out.println("now in writeFile method:");
        try {
            bsf = new BufferedWriter(new FileWriter(fileName));
            int row_total = m.size();
            int column_total = -1;
            if ((String[]) m.get(0) != null) {
                // The output has as many lines as the first input row has fields; a shorter later
                // row throws ArrayIndexOutOfBounds, and an empty list fails at m.get(0).
                column_total = ((String[]) m.get(0)).length;
            }
            for (int i = 0; i < column_total; i++) {
                int j = 0;
                for (j = 0; j < row_total - 1; j++) {
                   
                    bsf.write(((String[]) m.get(j))[i] + "\t");
                }
                // After the loop j equals row_total-1, so the last row's field ends the line
                // instead of a tab.
                bsf.write(((String[]) m.get(j))[i] + "\n");
                
                bsf.flush();
            }
            bsf.close();
        } catch (IOException eot) {
            eot.printStackTrace();
        }
    }    
    
}
