package pl.prirolio.put.notation;

/** Saenger's classes I to XXVIII of base pairs, or UNKNOWN for a pair in none of them. */
public enum Saenger {
  I, II, III, IV, V, VI, VII, VIII, IX, X,
  XI, XII, XIII, XIV, XV, XVI, XVII, XVIII, XIX, XX,
  XXI, XXII, XXIII, XXIV, XXV, XXVI, XXVII, XXVIII,
  UNKNOWN
}
