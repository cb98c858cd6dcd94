package pl.prirolio.put.protein;

import static org.junit.Assert.assertEquals;
import static pl.prirolio.put.atom.AtomName.*;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import pl.prirolio.put.atom.AtomName;
import pl.prirolio.put.pdb.analysis.MoleculeType;
import pl.prirolio.put.pdb.analysis.ResidueInformationProvider;
import pl.prirolio.put.torsion.AtomBasedTorsionAngleType;
import pl.prirolio.put.torsion.TorsionAngleType;
import pl.prirolio.put.types.Quadruple;

public class ResidueInformationTest {

  private static List<String> exportNames(ResidueInformationProvider residue) {
    return residue.torsionAngleTypes().stream().map(TorsionAngleType::exportName).collect(Collectors.toList());
  }

  private static Quadruple<AtomName> atoms(ResidueInformationProvider residue, String exportName) {
    return residue.torsionAngleTypes().stream()
        .filter(type -> type.exportName().equals(exportName))
        .map(type -> ((AtomBasedTorsionAngleType) type).atoms())
        .findFirst()
        .orElseThrow();
  }

  @Test
  public void alanineAndArginine() {
    ResidueInformationProvider alanine = ImmutableAlanine.of();
    assertEquals(MoleculeType.PROTEIN, alanine.moleculeType());
    assertEquals('A', alanine.oneLetterName());
    assertEquals("ALA", alanine.defaultName());
    assertEquals(List.of(ImmutableBackbone.of(), alanine), alanine.moleculeComponents());
    assertEquals(List.of("phi", "psi", "omega", "calpha"), exportNames(alanine));

    ResidueInformationProvider arginine = ImmutableArginine.of();
    assertEquals('R', arginine.oneLetterName());
    assertEquals("ARG", arginine.defaultName());
    assertEquals(
        List.of("phi", "psi", "omega", "calpha", "chi1", "chi2", "chi3", "chi4", "chi5"), exportNames(arginine));
    assertEquals(new Quadruple<>(CD, NE, CZ, NH1), atoms(arginine, "chi5"));
  }

  @Test
  public void chiAnglesRunThroughTheResiduesOwnAtoms() {
    assertEquals(new Quadruple<>(N, CA, CB, CG1), atoms(ImmutableIsoLeucine.of(), "chi1"));
    assertEquals(new Quadruple<>(N, CA, CB, SG), atoms(ImmutableCysteine.of(), "chi1"));
    assertEquals(new Quadruple<>(CB, CG, CD, CE), atoms(ImmutableLysine.of(), "chi3"));
    assertEquals(new Quadruple<>(CA, CB, CG, ND1), atoms(ImmutableHistidine.of(), "chi2"));
    assertEquals(List.of("phi", "psi", "omega", "calpha"), exportNames(ImmutableGlycine.of()));
    assertEquals(List.of("phi", "psi", "omega", "calpha", "chi1", "chi2"), exportNames(ImmutableProline.of()));
  }

  @Test
  public void onlyTheCalphaAngleIsAPseudoTorsion() {
    for (AminoAcidTorsionAngle angle : AminoAcidTorsionAngle.values()) {
      AtomBasedTorsionAngleType type = angle.angleTypes().get(0);
      assertEquals(angle.name(), angle == AminoAcidTorsionAngle.CALPHA, type.isPseudoTorsion());
    }
  }
}
