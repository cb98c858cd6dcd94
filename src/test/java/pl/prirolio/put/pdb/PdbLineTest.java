/*
 * Checks the fixed-column text of immutable PDB line records, the ATOM, MODRES, REMARK 2, REMARK
 * 465 and TITLE lines, by reading 1-based inclusive column ranges from toString. It also checks
 * which atom fields count for equality, and a JSON round trip through Jackson with Jdk8Module so
 * the Optional fields survive.
 */
package pl.prirolio.put.pdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;

import java.util.Optional;

import org.junit.Test;

public class PdbLineTest {

  /**
   * Converts 1-based inclusive columns to substring bounds: columns 7 to 11 become substring(6,
   * 11), five characters.
   */
  private static String columns(String line, int from, int to) {
    return line.substring(from - 1, to);
  }

  /**
   * Every field except the atom name and element is fixed, and the two Optionals start empty so
   * each test can fill them with withers.
   */
  private static ImmutablePdbAtomLine atom(String name, String element) {
    return ImmutablePdbAtomLine.of(
        1, name, Optional.empty(), "ALA", "A", 12, Optional.empty(), 11.104, 6.134, -6.504, 1.0, 13.79, element, "");
  }

  @Test
  public void atomLineInPdbColumns() {
    String line = atom("CA", "C").withSerialNumber(127).withInsertionCode("B").withAlternateLocation("A").toString();
    // The line is padded to exactly 80 columns.
    assertEquals(80, line.length());
    assertEquals("ATOM  ", columns(line, 1, 6));
    assertEquals("  127", columns(line, 7, 11));
    // A short name such as "CA" starts in column 14, leaving column 13 blank.
    assertEquals(" CA ", columns(line, 13, 16));
    assertEquals("A", columns(line, 17, 17));
    assertEquals("ALA", columns(line, 18, 20));
    assertEquals("A", columns(line, 22, 22));
    assertEquals("  12", columns(line, 23, 26));
    assertEquals("B", columns(line, 27, 27));
    // Each coordinate fills eight columns, right-aligned with three decimals.
    assertEquals("  11.104   6.134  -6.504", columns(line, 31, 54));
    // Occupancy and temperature factor take six columns each, with two decimals.
    assertEquals("  1.00 13.79", columns(line, 55, 66));
    // The element is right-aligned in columns 77 to 78, and columns 79 to 80 stay blank.
    assertEquals(" C  ", columns(line, 77, 80));
  }

  @Test
  public void longNamesAndTwoLetterElementsStartInColumn13() {
    // A four-character name or a two-letter element moves the name into column 13, unlike "CA" in
    // the first test.
    assertEquals("HH11", columns(atom("HH11", "H").toString(), 13, 16));
    assertEquals("FE  ", columns(atom("FE", "FE").toString(), 13, 16));
  }

  @Test
  public void atomEqualityIgnoresSerialAltLocOccupancyAndBFactor() {
    ImmutablePdbAtomLine atom = atom("CA", "C");
    // Serial number, alternate location, occupancy and temperature factor can all differ without
    // breaking equality.
    assertEquals(atom, atom.withSerialNumber(9).withAlternateLocation("B").withOccupancy(0.5).withTemperatureFactor(1));
    assertNotEquals(atom, atom.withX(0));
    // The insertion code does count for equality.
    assertNotEquals(atom, atom.withInsertionCode("A"));
  }

  @Test
  public void modresLineInPdbColumns() {
    String line =
        ImmutablePdbModresLine.of("1ABC", "MSE", "A", 5, Optional.empty(), "MET", "SELENOMETHIONINE").toString();
    assertEquals("MODRES", columns(line, 1, 6));
    assertEquals("1ABC", columns(line, 8, 11));
    assertEquals("MSE", columns(line, 13, 15));
    assertEquals("A", columns(line, 17, 17));
    // The residue number is right-aligned in four columns; column 23 stays blank because the
    // insertion code is empty.
    assertEquals("   5 ", columns(line, 19, 23));
    assertEquals("MET", columns(line, 25, 27));
    // The description runs from column 30 to the end of the line.
    assertEquals("SELENOMETHIONINE", line.substring(29));
  }

  @Test
  public void remarkAndTitleLines() {
    assertEquals("REMARK   2 RESOLUTION.    1.74 ANGSTROMS.", ImmutablePdbRemark2Line.of(1.74).toString());
    // NaN stands for no resolution and prints NOT APPLICABLE.
    assertEquals("REMARK   2 RESOLUTION. NOT APPLICABLE.", ImmutablePdbRemark2Line.of(Double.NaN).toString());
    assertEquals(
        "REMARK 465   1 MET A     1 ", ImmutablePdbRemark465Line.of(1, "MET", "A", 1, Optional.empty()).toString());
    // Column 10 holds the continuation number when one is given; the text starts in column 11
    // exactly as passed, including its leading blank.
    assertEquals("TITLE     RNA HAIRPIN", ImmutablePdbTitleLine.of("", "RNA HAIRPIN").toString());
    assertEquals("TITLE    2 OF A VIRUS", ImmutablePdbTitleLine.of("2", " OF A VIRUS").toString());
  }

  @Test
  public void atomJsonRoundTripKeepsOptionals() throws Exception {
    // Jdk8Module lets Jackson write and read Optional fields.
    ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());
    PdbAtomLine atom = atom("CA", "C").withAlternateLocation("B");
    PdbAtomLine read = mapper.readValue(mapper.writeValueAsString(atom), PdbAtomLine.class);
    // Equality ignores the alternate location, so the next lines check it and the whole text
    // separately.
    assertEquals(atom, read);
    assertEquals(Optional.of("B"), read.alternateLocation());
    assertEquals(Optional.empty(), read.insertionCode());
    assertEquals(atom.toString(), read.toString());
  }
}
