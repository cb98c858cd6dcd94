package pl.prirolio.put.pdb;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Locale;

import org.immutables.value.Value;

/** A REMARK 2 record of a PDB file: the resolution of the experiment. */
@Value.Immutable
@JsonSerialize(as = ImmutablePdbRemark2Line.class)
@JsonDeserialize(as = ImmutablePdbRemark2Line.class)
public abstract class PdbRemark2Line {

  /** Resolution in Angstroms; NaN where resolution does not apply (e.g. NMR). */
  @Value.Parameter
  public abstract double resolution();

  /**
   * The REMARK 2 record in the fixed columns of the PDB format.
   *
   * @return the REMARK 2 line
   */
  @Override
  public String toString() {
    return Double.isNaN(resolution())
        ? "REMARK   2 RESOLUTION. NOT APPLICABLE."
        : String.format(Locale.US, "REMARK   2 RESOLUTION. %7.2f ANGSTROMS.", resolution());
  }
}
