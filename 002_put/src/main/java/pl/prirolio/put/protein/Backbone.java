package pl.prirolio.put.protein;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.EnumSet;
import java.util.Set;

import org.immutables.value.Value;

import pl.prirolio.put.atom.AtomName;
import pl.prirolio.put.pdb.analysis.ResidueComponent;

/** The backbone shared by all amino acids: its heavy atoms (N, CA, C, O), which every residue has. */
@Value.Immutable(singleton = true)
@JsonSerialize(as = ImmutableBackbone.class)
@JsonDeserialize(as = ImmutableBackbone.class)
public interface Backbone extends ResidueComponent {

  @Override
  default Set<AtomName> requiredAtoms() {
    return EnumSet.of(AtomName.N, AtomName.CA, AtomName.C, AtomName.O);
  }
}
