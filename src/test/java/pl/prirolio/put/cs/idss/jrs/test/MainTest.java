package pl.prirolio.put.cs.idss.jrs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.executors.VCdomLEMTest;

/** M1: test.Main on data/denbosch.isf (from the project's root) writes .apx, .rules, .cls and .mtx beside it. */
public class MainTest
{
	@Test
	public void classifiesDenboschByItsMonotonicRules() throws Exception
	{
		String[] outputs = { "data/denbosch.apx", "data/denbosch.rules", "data/denbosch.cls", "data/denbosch.mtx" };
		try
		{
			String printed = VCdomLEMTest.out(() -> {
				Main.main(new String[0]);
				return null;
			});
			assertTrue(printed, printed.contains("Misclassification matrix written to data/denbosch.mtx file."));
			assertTrue(new String(Files.readAllBytes(new File(outputs[1]).toPath())).contains("(area >= 100.0) => (value >= high)"));
			// RAW lines: number, suggestion, certainty, real decision; the VC-DRSA score of the
			// suggested class of object 1 is 3^2 / (8 * 3) = 0.375.
			List<String> classified = Files.readAllLines(new File(outputs[2]).toPath());
			assertEquals(12, classified.size());
			assertEquals("1 low 0.375 low", classified.get(0));
			assertEquals("3\t0\t0\t", Files.readAllLines(new File(outputs[3]).toPath()).get(0));
		}
		finally
		{
			for (String output : outputs)
				new File(output).delete();
		}
	}
}
