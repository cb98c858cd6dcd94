package pl.prirolio.put.torsion;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.IntSummaryStatistics;

import org.immutables.value.Value;

import pl.prirolio.put.atom.AtomName;
import pl.prirolio.put.pdb.analysis.MoleculeType;
import pl.prirolio.put.types.Quadruple;

/**
 * Within a given molecule, an atom-based torsion angle is specified by four atoms in a given order.
 */
@Value.Immutable
@JsonSerialize(as = ImmutableAtomBasedTorsionAngleType.class)
@JsonDeserialize(as = ImmutableAtomBasedTorsionAngleType.class)
public interface AtomBasedTorsionAngleType extends TorsionAngleType {
  /**
   * Molecule type, e.g. RNA, DNA, protein.
   */
  @Override
  @Value.Parameter
  MoleculeType moleculeType();

  /**
   * Short display name, usually used in reports or plot legends.
   */
  @Override
  @Value.Parameter
  String shortDisplayName();

  /**
   * Name to export values of this torsion angle.
   */
  @Override
  @Value.Parameter
  String exportName();

  /**
   * Atoms that constitute this torsion atoms type.
   */
  @Value.Parameter
  Quadruple<AtomName> atoms();

  /**
   * Rule to find the residue numbers for corresponding <i>atoms</i>: offsets from the residue the angle belongs to,
   * e.g. (-1, 0, 0, 0) when the first atom is in the preceding residue.
   */
  @Value.Parameter
  Quadruple<Integer> residueRule();

  /**
   * Is this a pseudo-torsion type: its atoms span more than two consecutive residues, so they are not all bonded
   * in a chain.
   */
  @Value.Default
  default boolean isPseudoTorsion() {
    IntSummaryStatistics offsets = residueRule().toList().stream().mapToInt(i -> i).summaryStatistics();
    return offsets.getMax() - offsets.getMin() > 1;
  }
}
