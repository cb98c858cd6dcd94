/*
 * Pairs two residue identifiers in order and gives the pair value equality on chain, residue
 * number and insertion code alone. JSON writes each side through the ChainNumberICode interface
 * and reads it back as the nested Residue type, so a round trip yields an equal BasePair even when
 * the sides were richer objects.
 */
package pl.prirolio.put.structure;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Objects;
import java.util.Optional;

import pl.prirolio.put.pdb.ChainNumberICode;

/** Two residues that form a pair, each identified by chain, residue number and insertion code. */
public final class BasePair {
  private final ChainNumberICode left;
  private final ChainNumberICode right;

  @JsonCreator
  public BasePair(
      @JsonProperty("left") @JsonDeserialize(as = Residue.class) ChainNumberICode left,
      @JsonProperty("right") @JsonDeserialize(as = Residue.class) ChainNumberICode right) {
    // Both sides are required; a null fails at construction instead of later in equals, hashCode
    // or toString.
    this.left = Objects.requireNonNull(left, "left");
    this.right = Objects.requireNonNull(right, "right");
  }

  @JsonProperty
  @JsonSerialize(as = ChainNumberICode.class)
  public ChainNumberICode left() {
    return left;
  }

  @JsonProperty
  @JsonSerialize(as = ChainNumberICode.class)
  public ChainNumberICode right() {
    return right;
  }

  /** A residue read back from JSON: chain, residue number and insertion code only. */
  private static final class Residue implements ChainNumberICode {
    private final String chainIdentifier;
    private final int residueNumber;
    private final Optional<String> insertionCode;

    @JsonCreator
    Residue(
        @JsonProperty("chainIdentifier") String chainIdentifier,
        @JsonProperty("residueNumber") int residueNumber,
        @JsonProperty("insertionCode") Optional<String> insertionCode) {
      this.chainIdentifier = chainIdentifier;
      this.residueNumber = residueNumber;
      this.insertionCode = insertionCode;
    }

    @Override
    public String chainIdentifier() {
      return chainIdentifier;
    }

    @Override
    public int residueNumber() {
      return residueNumber;
    }

    @Override
    public Optional<String> insertionCode() {
      return insertionCode;
    }
  }

  /**
   * Compares only the three identifying fields, so different ChainNumberICode implementations
   * naming the same residue match.
   */
  private static boolean sameResidue(ChainNumberICode a, ChainNumberICode b) {
    return a.chainIdentifier().equals(b.chainIdentifier())
        && a.residueNumber() == b.residueNumber()
        && a.insertionCode().equals(b.insertionCode());
  }

  /**
   * Example: chain A, number 12, insertion code B gives "A.12B"; with no insertion code it gives
   * "A.12".
   */
  private static String name(ChainNumberICode residue) {
    return residue.chainIdentifier() + '.' + residue.residueNumber() + residue.insertionCode().orElse("");
  }

  /**
   * Order matters: the pair (A.1, A.2) does not equal (A.2, A.1).
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof BasePair
        && sameResidue(left, ((BasePair) other).left)
        && sameResidue(right, ((BasePair) other).right);
  }

  @Override
  public int hashCode() {
    // Hashes the names, which depend only on the fields sameResidue compares, so equal pairs hash
    // alike.
    return Objects.hash(name(left), name(right));
  }

  @Override
  public String toString() {
    return name(left) + '-' + name(right);
  }
}
