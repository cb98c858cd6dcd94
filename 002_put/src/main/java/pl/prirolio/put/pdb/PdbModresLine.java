package pl.prirolio.put.pdb;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Optional;

import org.immutables.value.Value;

/** A MODRES record of a PDB file: a modified residue and the standard residue it derives from. */
@Value.Immutable
@JsonSerialize(as = ImmutablePdbModresLine.class)
@JsonDeserialize(as = ImmutablePdbModresLine.class)
public abstract class PdbModresLine implements ChainNumberICode {

  @Value.Parameter
  public abstract String idCode();

  @Value.Parameter
  public abstract String residueName();

  @Override
  @Value.Parameter
  public abstract String chainIdentifier();

  @Override
  @Value.Parameter
  public abstract int residueNumber();

  @Override
  @Value.Parameter
  public abstract Optional<String> insertionCode();

  @Value.Parameter
  public abstract String standardResidueName();

  @Value.Parameter
  public abstract String comment();

  /**
   * The MODRES record in the fixed columns of the PDB format.
   *
   * @return the MODRES line
   */
  @Override
  public String toString() {
    return String.format(
        "MODRES %4s %3s %1s %4d%1s %3s  %s",
        idCode(),
        residueName(),
        chainIdentifier(),
        residueNumber(),
        insertionCode().orElse(" "),
        standardResidueName(),
        comment());
  }
}
