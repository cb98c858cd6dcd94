package pl.prirolio.put.atom;

/**
 * Atom names of the PDB format (version 3 naming). A prime in a PDB name is written as a trailing P here:
 * {@code C1P} is C1', {@code H2PP} is H2''.
 */
public enum AtomName {
  // protein backbone
  N, CA, C, O,
  // protein side chains
  CB, CG, CG1, CG2, CD, CD1, CD2, CE, CE1, CE2, CZ,
  ND1, ND2, NE, NE2, NH1, NH2, NZ, OD1, OD2, OE1, OE2, SD, SG,
  HA2, HA3, HB, HB1, HB2, HB3, HG, HG2, HG3, HG12, HG13, HG21, HG22, HG23,
  HD1, HD2, HD3, HD11, HD12, HD13, HD21, HD22, HD23,
  HE, HE1, HE2, HE3, HE21, HE22, HH11, HH12, HH21, HH22, HZ, HZ1, HZ2, HZ3,
  // nucleotide phosphate and sugar
  P, OP1, OP2, O5P, C5P, C4P, O4P, C3P, O3P, C2P, C1P,
  H5P, H5PP, H4P, H3P, H2P, H2PP, H1P,
  // nucleotide bases
  N1, C2, N2, O2, N3, C4, N4, C5, C6, N6, O6, N7, C8, N9,
  H1, H2, H5, H6, H8, H21, H22, H41, H42, H61, H62
}
