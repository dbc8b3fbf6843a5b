/*
 * Reorders a space-separated table so that its first field moves to the end, and adds a header
 * row. convert reads every line into a list of fields. It then writes "X1" to "X(n-1)" and "Class"
 * as tab-separated headers, followed by each row with fields 1 to n-1 and then field 0. The field
 * count n comes from the first row.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class Out2Reformat extends Converter
{

    /**
     * Uses 4000 as the init value that the three-argument form takes.
     */
    public Out2Reformat(String inputFileName, String outputFileName) {
        super(inputFileName, outputFileName, 4000);
    }

    public Out2Reformat(String inputFileName, String outputFileName, int init) {
        super(inputFileName, outputFileName, init);
    }

    @Override
    public void convert() {
     ArrayList<ArrayList<String>> dataset = new ArrayList<>(this.getInitArrayList());
     BufferedWriter writer = null;
     BufferedReader reader = null;
     int rows=-1;
     int column=-1;
     
     try
     {
         reader= new BufferedReader(new FileReader(this.getInputFileName()));
         String line="";
         
         
         while((line=reader.readLine())!=null)
         {
             ArrayList<String> row = new ArrayList<>(this.getInitArrayList());
             // Splitting on a single space turns a run of spaces into empty strings, which the
             // length check drops; tabs are not separators here.
             String temp[] = line.split("\\ ");
             for(int i=0;i<temp.length;i++)
             {                 
                 if(temp[i].length()>0)
                 {
                      row.add(temp[i]);
                 }
             }
             dataset.add(row);         
         }
         rows = dataset.size();
         // An empty file makes this get(0) throw; the general catch below prints the error and
         // exits with status 1.
         column = dataset.get(0).size();//arff 与 reformat 和out 的class 标签的顺序是相反的。
         reader.close();
         
         writer= new BufferedWriter(new FileWriter(this.getOutputFileName()));
         //write atribute label line
         for(int j=0;j<column-1;j++ )
         {
             writer.write("X"+(j+1)+"\t");
         }
         writer.write("Class\n");        
        for(int i=0;i<rows;i++)
        {
             // print data
            for(int j=0;j<column-1;j++)
            {
                
                // Example: the row "1 0.5 0.7" is written as "0.5\t0.7\t1". A row shorter than the
                // first one throws here and ends the program the same way.
                writer.write(dataset.get(i).get(j+1)+"\t");
            }
            writer.write(dataset.get(i).get(0)+"\n");           
        }      
         writer.close();
     }
      catch (FileNotFoundException e)
      {
            e.printStackTrace();
            System.exit(1);
      }
      catch (IOException e)
      {
           e.printStackTrace();
           System.exit(1);
      }
      catch(Exception e)
      {
          e.printStackTrace();
          System.exit(1);
      }    
    }       
}
