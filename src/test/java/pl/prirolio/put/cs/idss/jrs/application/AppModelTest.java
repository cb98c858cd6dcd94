package pl.prirolio.put.cs.idss.jrs.application;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.rules.VCDomLem;

public class AppModelTest
{
	@Test(expected = InvalidValueException.class)
	public void theFramesNegativeExamplesCodesBecomeThoseOfTheRuleInducer()
	{
		assertEquals(VCDomLem.COVER_NONE_OF_NEGATIVE_EXAMPLES, AppModel.toVCDomLemNegativeExamplesTreatment(6));
		assertEquals(VCDomLem.COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES, AppModel.toVCDomLemNegativeExamplesTreatment(7));
		assertEquals(VCDomLem.COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES, AppModel.toVCDomLemNegativeExamplesTreatment(8));
		assertEquals(VCDomLem.COVER_ANY_NEGATIVE_EXAMPLES, AppModel.toVCDomLemNegativeExamplesTreatment(9));
		AppModel.getInstance().setNegativeExamplesTreatment(VCDomLem.COVER_ANY_NEGATIVE_EXAMPLES);
	}
}
