package pl.prirolio.put.protein;

import static pl.prirolio.put.atom.AtomName.*;

import java.util.List;

import pl.prirolio.put.atom.AtomName;
import pl.prirolio.put.pdb.analysis.MoleculeType;
import pl.prirolio.put.torsion.AtomBasedTorsionAngleType;
import pl.prirolio.put.torsion.ImmutableAtomBasedTorsionAngleType;
import pl.prirolio.put.types.Quadruple;

/**
 * Torsion angles of amino acids. The backbone angles have one form; a chi angle has one form per set of side-chain
 * atoms it runs through (e.g. chi1 ends at CG, at CG1 in isoleucine, at SG in cysteine).
 */
public enum AminoAcidTorsionAngle {
  PHI(angle("φ", "phi", new Quadruple<>(C, N, CA, C), new Quadruple<>(-1, 0, 0, 0))),
  PSI(angle("ψ", "psi", new Quadruple<>(N, CA, C, N), new Quadruple<>(0, 0, 0, 1))),
  OMEGA(angle("ω", "omega", new Quadruple<>(CA, C, N, CA), new Quadruple<>(0, 0, 1, 1))),
  CALPHA(angle("Cα", "calpha", new Quadruple<>(CA, CA, CA, CA), new Quadruple<>(-1, 0, 1, 2))),
  CHI1(chi(1, N, CA, CB, CG), chi(1, N, CA, CB, CG1), chi(1, N, CA, CB, SG)),
  CHI2(
      chi(2, CA, CB, CG, CD),
      chi(2, CA, CB, CG, CD1),
      chi(2, CA, CB, CG1, CD1),
      chi(2, CA, CB, CG, OD1),
      chi(2, CA, CB, CG, ND1),
      chi(2, CA, CB, CG, SD)),
  CHI3(chi(3, CB, CG, CD, NE), chi(3, CB, CG, CD, CE), chi(3, CB, CG, CD, OE1), chi(3, CB, CG, SD, CE)),
  CHI4(chi(4, CG, CD, NE, CZ), chi(4, CG, CD, CE, NZ)),
  CHI5(chi(5, CD, NE, CZ, NH1));

  private final List<AtomBasedTorsionAngleType> angleTypes;

  AminoAcidTorsionAngle(AtomBasedTorsionAngleType... angleTypes) {
    this.angleTypes = List.of(angleTypes);
  }

  private static AtomBasedTorsionAngleType angle(
      String displayName, String exportName, Quadruple<AtomName> atoms, Quadruple<Integer> residueRule) {
    return ImmutableAtomBasedTorsionAngleType.of(MoleculeType.PROTEIN, displayName, exportName, atoms, residueRule);
  }

  private static AtomBasedTorsionAngleType chi(int number, AtomName a, AtomName b, AtomName c, AtomName d) {
    return angle("χ" + number, "chi" + number, new Quadruple<>(a, b, c, d), new Quadruple<>(0, 0, 0, 0));
  }

  public List<AtomBasedTorsionAngleType> angleTypes() {
    return angleTypes;
  }
}
