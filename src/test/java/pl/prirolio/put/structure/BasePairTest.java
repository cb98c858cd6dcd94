/*
 * Checks value types generated in immutable style. AnalyzedBasePair equality goes by the two
 * residues. It also survives a Jackson round trip with Jdk8Module. The test pins the text forms of
 * an interaction type and a CT entry line.
 */
package pl.prirolio.put.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;

import java.util.Optional;

import org.junit.Test;

import pl.prirolio.put.pdb.ImmutablePdbRemark465Line;
import pl.prirolio.put.rna.ImmutableInteractionType;
import pl.prirolio.put.rna.InteractionType;
import pl.prirolio.put.rna.NucleotideComponentType;
import pl.prirolio.put.structure.formats.Ct;
import pl.prirolio.put.structure.formats.ImmutableExtendedEntry;

public class BasePairTest {

  /**
   * Builds a G and C pair that differs only in residue number. Its toString reads chain.number
   * joined by a hyphen, for example A.1-A.20.
   */
  private static BasePair pair(int left, int right) {
    return new BasePair(
        ImmutablePdbRemark465Line.of(1, "G", "A", left, Optional.empty()),
        ImmutablePdbRemark465Line.of(1, "C", "A", right, Optional.empty()));
  }

  @Test
  public void analyzedBasePairsOfTheSameResiduesAreEqual() {
    ImmutableAnalyzedBasePair pair = ImmutableAnalyzedBasePair.of(pair(1, 20));
    assertEquals("A.1-A.20", pair.basePair().toString());
    // a pair of the same residues that differs only in the auxiliary flag is equal
    assertEquals(pair, ImmutableAnalyzedBasePair.of(pair(1, 20)).withIsRepresented(true));
    // Changing the right residue from 20 to 21 breaks equality.
    assertNotEquals(pair, ImmutableAnalyzedBasePair.of(pair(1, 21)));
  }

  @Test
  public void analyzedBasePairJsonRoundTrip() throws Exception {
    // Jdk8Module lets Jackson write and read Optional fields; the round trip below covers a
    // present Optional of "B" and an empty one.
    ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());
    AnalyzedBasePair pair =
        ImmutableAnalyzedBasePair.of(
            new BasePair(
                ImmutablePdbRemark465Line.of(1, "G", "A", 12, Optional.of("B")),
                ImmutablePdbRemark465Line.of(1, "C", "A", 20, Optional.empty())));
    assertEquals(pair, mapper.readValue(mapper.writeValueAsString(pair), AnalyzedBasePair.class));
  }

  @Test
  public void interactionTypeDescriptionFollowsComponents() {
    InteractionType type =
        ImmutableInteractionType.builder()
            .left(NucleotideComponentType.BASE)
            .right(NucleotideComponentType.PHOSPHATE)
            .isPairing(false)
            .build();
    // The description joins the lowercase names of the left and right components with a hyphen;
    // isPairing doesn't show in it.
    assertEquals("base-phosphate", type.toString());
  }

  @Test
  public void ctEntryLine() {
    Ct.ExtendedEntry entry = ImmutableExtendedEntry.of(3, 'G', 2, 4, 18, 103);
    assertEquals("3 G 2 4 18 103", entry.toString());
    // copyOf then withComment appends the comment after the six space-separated fields.
    assertEquals("3 G 2 4 18 103 modified", ImmutableExtendedEntry.copyOf(entry).withComment("modified").toString());
  }
}
