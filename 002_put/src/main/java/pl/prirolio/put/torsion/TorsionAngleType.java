package pl.prirolio.put.torsion;

import pl.prirolio.put.interfaces.DisplayableExportable;
import pl.prirolio.put.pdb.analysis.MoleculeType;

/** A kind of torsion angle measured in molecules of one type. */
public interface TorsionAngleType extends DisplayableExportable {
  /**
   * Molecule type, e.g. RNA, DNA, protein.
   * @return the molecule type
   */
  MoleculeType moleculeType();
}
