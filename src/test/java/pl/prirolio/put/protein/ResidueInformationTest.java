/*
 * Checks the torsion-angle lists that residues report, compared by export name and in order:
 * backbone angles plus calpha for alanine, and chi1 to chi5 added for arginine. It also checks
 * that, among AminoAcidTorsionAngle values, only CALPHA's first angle type is a pseudo-torsion.
 */
package pl.prirolio.put.protein;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import pl.prirolio.put.pdb.analysis.ResidueInformationProvider;
import pl.prirolio.put.torsion.AtomBasedTorsionAngleType;
import pl.prirolio.put.torsion.TorsionAngleType;

public class ResidueInformationTest {

  private static List<String> exportNames(ResidueInformationProvider residue) {
    return residue.torsionAngleTypes().stream().map(TorsionAngleType::exportName).collect(Collectors.toList());
  }

  @Test
  public void alanineAndArginine() {
    assertEquals(List.of("phi", "psi", "omega", "calpha"), exportNames(ImmutableAlanine.of()));
    assertEquals(
        List.of("phi", "psi", "omega", "calpha", "chi1", "chi2", "chi3", "chi4", "chi5"), exportNames(ImmutableArginine.of()));
  }

  @Test
  public void onlyTheCalphaAngleIsAPseudoTorsion() {
    for (AminoAcidTorsionAngle angle : AminoAcidTorsionAngle.values()) {
      // Only the first angle type of each angle is checked.
      AtomBasedTorsionAngleType type = angle.angleTypes().get(0);
      // The angle's name is the failure message; pseudo-torsion must be true for CALPHA and false
      // for every other angle.
      assertEquals(angle.name(), angle == AminoAcidTorsionAngle.CALPHA, type.isPseudoTorsion());
    }
  }
}
