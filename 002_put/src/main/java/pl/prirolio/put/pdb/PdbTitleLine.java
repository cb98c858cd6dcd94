package pl.prirolio.put.pdb;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/** A TITLE record of a PDB file; the continuation is blank on the first line and "2", "3"... after. */
@Value.Immutable
@JsonSerialize(as = ImmutablePdbTitleLine.class)
@JsonDeserialize(as = ImmutablePdbTitleLine.class)
public abstract class PdbTitleLine {

  @Value.Parameter
  public abstract String continuation();

  @Value.Parameter
  public abstract String title();

  /**
   * The TITLE record in the fixed columns of the PDB format: continuation in columns 9-10, title from column 11.
   *
   * @return the TITLE line
   */
  @Override
  public String toString() {
    return String.format("TITLE   %2s%s", continuation(), title());
  }
}
