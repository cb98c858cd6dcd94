package pl.prirolio.put.structure;

import java.util.Objects;

import pl.prirolio.put.pdb.ChainNumberICode;

/** Two residues that form a pair, each identified by chain, residue number and insertion code. */
public final class BasePair {
  private final ChainNumberICode left;
  private final ChainNumberICode right;

  public BasePair(ChainNumberICode left, ChainNumberICode right) {
    this.left = Objects.requireNonNull(left, "left");
    this.right = Objects.requireNonNull(right, "right");
  }

  public ChainNumberICode left() {
    return left;
  }

  public ChainNumberICode right() {
    return right;
  }

  private static boolean sameResidue(ChainNumberICode a, ChainNumberICode b) {
    return a.chainIdentifier().equals(b.chainIdentifier())
        && a.residueNumber() == b.residueNumber()
        && a.insertionCode().equals(b.insertionCode());
  }

  private static String name(ChainNumberICode residue) {
    return residue.chainIdentifier() + '.' + residue.residueNumber() + residue.insertionCode().orElse("");
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof BasePair
        && sameResidue(left, ((BasePair) other).left)
        && sameResidue(right, ((BasePair) other).right);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name(left), name(right));
  }

  @Override
  public String toString() {
    return name(left) + '-' + name(right);
  }
}
