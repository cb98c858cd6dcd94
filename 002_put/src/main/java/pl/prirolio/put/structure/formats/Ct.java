package pl.prirolio.put.structure.formats;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/** A secondary structure in the CT (connectivity table) format. */
public final class Ct {

  private Ct() {
  }

  /**
   * One line of a CT file: index, nucleotide, index before, index after, paired index (0 if unpaired), original
   * numbering, and an optional comment.
   */
  @Value.Immutable
  @JsonSerialize(as = ImmutableExtendedEntry.class)
  @JsonDeserialize(as = ImmutableExtendedEntry.class)
  public abstract static class ExtendedEntry {
    @Value.Parameter
    public abstract int index();

    @Value.Parameter
    public abstract char seq();

    @Value.Parameter
    public abstract int before();

    @Value.Parameter
    public abstract int after();

    @Value.Parameter
    public abstract int pair();

    @Value.Parameter
    public abstract int original();

    @Value.Default
    public String comment() {
      return "";
    }

    /**
     * The CT line: six whitespace-separated columns, then the comment if there is one.
     *
     * @return the CT line
     */
    @Override
    public String toString() {
      String line = String.format("%d %c %d %d %d %d", index(), seq(), before(), after(), pair(), original());
      return comment().isEmpty() ? line : line + ' ' + comment();
    }
  }
}
