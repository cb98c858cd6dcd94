/*
 * Round-trips a fixed list of rule files. Each file is loaded from an input folder and, when
 * loading succeeds, written under the same name to an output folder, with the file name and the
 * parser log printed to standard error. Loading and writing failures only print stack traces, so
 * one bad file does not stop the rest of the list.
 */
package pl.prirolio.put.cs.idss.jrs.jmaf.test;

import java.io.IOException;

import pl.prirolio.put.cs.idss.jrs.jmaf.parser.RulesParserLog;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;

public class Test
{
    public static void main(String[] args)
    {
        RulesContainer rc = null;
        RulesParserLog logs = null;

        // Both prefixes are relative paths, so they resolve against the working directory the
        // program is started from.
        String inputPrefix = "data/jMAF-rules/";
        String outputPrefix = "data/jMAF-rules-saved/";

        // The list mixes .rules and .rls names, and each name is used unchanged for both the input
        // path and the output path.
        String [] filenames = {"00-1.rules",
                               "00-2.rules",
                               "00-3.rules",
                               "00-4.rules",
                               "04-1.rules",
                               "04-2.rules",
                               "04-3.rules",
                               "04-4.rules",
                               "05a-1.rules",
                               "05a-2.rules",
                               "05b-1.rules",
                               "05c-1.rules",
                               "06a-1.rules",
                               "06b-1.rules",
                               "06whole-point-1.rules",
                               "07a-1.rules",
                               "07b-1.rules",
                               "07whole-point-1.rules",
                               "08-1.rules",
                               "09-1.rules",
                               "10-1.rules",
                               "10-2.rules",
                               "11-1.rules",
                               "12-1.rules",
                               "14abc-1.rules",
                               "15-1.rules",
                               "15-2.rules",
                               "16-1.rules",
                               "17-1.rules",
                               "18-1.rules",
                               "19-1.rules",
                               "20-1.rules",
                               "21-1.rules",
                               "22-1.rules",
                               "23-1.rules",
                               "sampleFile_INFORMATION_TABLE_LORENZ.rules",
                               "sampleFile_INFORMATION_TABLE_PARETO.rules",
                               "sampleFile_PCT_LORENZ.rules",
                               "sampleFile_PCT_LORENZ_2.rules",
                               "sampleFile_PCT_PARETO.rules",
                               "sampleFile_PCT_PARETO_2.rules",
                               "sampleFile_PCT_PARETO_3.rules",
                               "australian_02_l.rls",
                               "bankruptcyrisk_01_l.rls",
                               "german_credit.rls",
                               "i_cgb.rls",
                               "loyalty.rls",
                               "okpreja.rls",
                               "inconsistencyMeasure.rules"
                            };
        for (int i=0; i<filenames.length; i++)
        {
            // A new log for each file keeps messages from earlier files out of the log printed for
            // this one.
            logs = new RulesParserLog();
            // Resetting rc matters: if loading throws, the container from the previous file would
            // otherwise be written under this file's name.
            rc = null;
            try {
                  rc = RulesContainer.loadRules(inputPrefix + filenames[i], logs);
            } catch (IOException e) {
                  e.printStackTrace();
            }
            if (rc!=null) {
                try {
                    // This runs only when loading returned a container. The name and log are
                    // printed only after the write succeeds, so a failed write prints no log for
                    // that file.
                    rc.writeRules(outputPrefix + filenames[i], true, true);
                    System.err.println(filenames[i]);
                    System.err.println(logs.getLogContent());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }



        }



    }
}
