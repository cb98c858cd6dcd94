package pl.prirolio.put.rna;

import org.immutables.value.Value;

import pl.prirolio.put.circular.Angle;

/** Geometric parameters of a base pair: three translations (in Angstroms) and four rotations. */
@Value.Immutable
public abstract class BasePairParameters {
  @Value.Parameter
  public abstract double shear();

  @Value.Parameter
  public abstract double stretch();

  @Value.Parameter
  public abstract double stagger();

  @Value.Parameter
  public abstract Angle buckle();

  @Value.Parameter
  public abstract Angle propeller();

  @Value.Parameter
  public abstract Angle opening();

  @Value.Parameter
  public abstract Angle interBaseAngle();
}
