package pl.prirolio.put.protein;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import pl.prirolio.put.atom.AtomName;
import pl.prirolio.put.pdb.analysis.MoleculeType;
import pl.prirolio.put.pdb.analysis.ResidueComponent;
import pl.prirolio.put.pdb.analysis.ResidueInformationProvider;
import pl.prirolio.put.torsion.TorsionAngleType;

/** An amino acid, described by its side chain: the atoms beyond the backbone. */
public interface Sidechain extends ResidueComponent, ResidueInformationProvider {

  @Override
  default MoleculeType moleculeType() {
    return MoleculeType.PROTEIN;
  }

  /** Backbone comes first, then the side chain itself. */
  @Override
  default List<ResidueComponent> moleculeComponents() {
    return List.of(ImmutableBackbone.of(), this);
  }

  /** Each angle of {@link AminoAcidTorsionAngle} in turn, in the first form whose four atoms this residue has. */
  @Override
  default List<TorsionAngleType> torsionAngleTypes() {
    Set<AtomName> atoms = EnumSet.copyOf(ImmutableBackbone.of().requiredAtoms());
    atoms.addAll(requiredAtoms());
    return Arrays.stream(AminoAcidTorsionAngle.values())
        .flatMap(angle -> angle.angleTypes().stream().filter(type -> atoms.containsAll(type.atoms().toList())).limit(1))
        .collect(Collectors.toList());
  }
}
