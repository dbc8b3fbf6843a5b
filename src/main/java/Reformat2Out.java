/*
 * Reorders a whitespace-separated table that has a header line so that its last field comes first.
 * convert skips the header and reads each later line into a list of non-empty fields. It then
 * writes every row as the last field, two spaces, and the remaining fields in order separated by
 * single spaces. The field count comes from the first data row.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class Reformat2Out extends Converter
{
    /**
     * Uses 4000 as the init value that the three-argument form takes.
     */
    public Reformat2Out(String inputFileName, String outputFileName) {
        super(inputFileName, outputFileName, 4000);
    }

    public Reformat2Out(String inputFileName, String outputFileName, int init) {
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
        //read first line;
         line = reader.readLine();
         
         while((line=reader.readLine())!=null)
         {
             ArrayList<String> row = new ArrayList<>(this.getInitArrayList());
             // \\s matches one whitespace character, so runs of spaces or tabs leave empty
             // strings, which are dropped below.
             String temp[] = line.split("\\s");
             for(int i=0;i<temp.length;i++)
             {                 
                 if(temp[i].length()>0)
                 {
                      row.add(temp[i]);
                 }
             }
             dataset.add(row);         
         }
         reader.close();
         rows = dataset.size();
         column = dataset.get(0).size();
         
         writer= new BufferedWriter(new FileWriter(this.getOutputFileName()));
     
        // 把dataset中arraylist 的第columns-1 个元素提取出来放到 第0列，并且数据域为2个字符
        //把第0到coumns-2 个元素提取出来放到第1 到 coumns-1 个位置， 
        for(int i=0;i<rows;i++)
        {
                 // Example: "1 2 3 yes" is written as "yes  1 2 3". Each row needs at least two
                 // fields and as many as the first row. A shorter row, or an input with no data
                 // lines, throws, and the catch below exits with status 1.
                 writer.write(dataset.get(i).get(column-1)+"  ");           
                // print data
                for(int j=0;j<column-2;j++)
                {                         
                    writer.write(dataset.get(i).get(j)+" ");
                }
             writer.write(dataset.get(i).get(column-2)+"\n");           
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
