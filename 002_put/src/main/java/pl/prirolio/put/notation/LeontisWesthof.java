package pl.prirolio.put.notation;

/**
 * Leontis-Westhof base-pair families: cis (C) or trans (T) orientation, then the interacting edges of the two bases,
 * Watson-Crick (W), Hoogsteen (H) or sugar (S); UNKNOWN for a pair not classified.
 */
public enum LeontisWesthof {
  CWW, TWW, CWH, TWH, CWS, TWS, CHW, THW, CHH, THH, CHS, THS, CSW, TSW, CSH, TSH, CSS, TSS,
  UNKNOWN
}
