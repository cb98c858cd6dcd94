package pl.prirolio.put.notation;

/** Relative orientation of two stacked bases (upward, downward, inward, outward), or UNKNOWN. */
public enum StackingTopology {
  UPWARD, DOWNWARD, INWARD, OUTWARD,
  UNKNOWN
}
