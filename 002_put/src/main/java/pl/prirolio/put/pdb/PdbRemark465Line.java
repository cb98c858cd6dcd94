package pl.prirolio.put.pdb;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Optional;

import org.immutables.value.Value;

/** A REMARK 465 record of a PDB file: a residue missing from the model. */
@Value.Immutable
@JsonSerialize(as = ImmutablePdbRemark465Line.class)
@JsonDeserialize(as = ImmutablePdbRemark465Line.class)
public abstract class PdbRemark465Line implements ChainNumberICode {

  @Value.Parameter
  public abstract int modelNumber();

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

  /**
   * The REMARK 465 record in the fixed columns of the PDB format (model, residue name, chain, number, insertion code).
   *
   * @return the REMARK 465 line
   */
  @Override
  public String toString() {
    return String.format(
        "REMARK 465 %3d %3s %1s %5d%1s",
        modelNumber(),
        residueName(),
        chainIdentifier(),
        residueNumber(),
        insertionCode().orElse(" "));
  }
}
