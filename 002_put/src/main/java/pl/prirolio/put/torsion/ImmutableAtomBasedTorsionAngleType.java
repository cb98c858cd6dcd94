package pl.prirolio.put.torsion;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

import pl.prirolio.put.atom.AtomName;
import pl.prirolio.put.interfaces.DisplayableExportable;
import pl.prirolio.put.pdb.analysis.MoleculeType;
import pl.prirolio.put.types.Quadruple;

/**
 * Within a given molecule, an atom-based torsion angle is specified by four atoms
 * in a given order.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AtomBasedTorsionAngleType", generator = "Immutables")
@Immutable
public final class ImmutableAtomBasedTorsionAngleType implements AtomBasedTorsionAngleType {
      private final MoleculeType moleculeType;
      private final String shortDisplayName;
      private final String exportName;
      private final Quadruple<AtomName> atoms;
      private final Quadruple<Integer> residueRule;
      private final boolean isPseudoTorsion;

  private ImmutableAtomBasedTorsionAngleType(
      MoleculeType moleculeType,
      String shortDisplayName,
      String exportName,
      Quadruple<AtomName> atoms,
      Quadruple<Integer> residueRule) {
        this.moleculeType = Objects.requireNonNull(moleculeType, "moleculeType");
        this.shortDisplayName = Objects.requireNonNull(shortDisplayName, "shortDisplayName");
        this.exportName = Objects.requireNonNull(exportName, "exportName");
        this.atoms = Objects.requireNonNull(atoms, "atoms");
        this.residueRule = Objects.requireNonNull(residueRule, "residueRule");
    this.isPseudoTorsion = AtomBasedTorsionAngleType.super.isPseudoTorsion();
  }

  private ImmutableAtomBasedTorsionAngleType(Builder builder) {
        this.moleculeType = builder.moleculeType;
        this.shortDisplayName = builder.shortDisplayName;
        this.exportName = builder.exportName;
        this.atoms = builder.atoms;
        this.residueRule = builder.residueRule;
    this.isPseudoTorsion = builder.isPseudoTorsionIsSet()
        ? builder.isPseudoTorsion
        : AtomBasedTorsionAngleType.super.isPseudoTorsion();
  }

  private ImmutableAtomBasedTorsionAngleType(
      MoleculeType moleculeType,
      String shortDisplayName,
      String exportName,
      Quadruple<AtomName> atoms,
      Quadruple<Integer> residueRule,
      boolean isPseudoTorsion) {
        this.moleculeType = moleculeType;
        this.shortDisplayName = shortDisplayName;
        this.exportName = exportName;
        this.atoms = atoms;
        this.residueRule = residueRule;
    this.isPseudoTorsion = isPseudoTorsion;
  }

  /**
   * Molecule type, e.g. RNA, DNA, protein.
   * @return the value of {@code moleculeType} attribute
   */
  @JsonProperty(value = "moleculeType", required = true)
  @Override
  public MoleculeType moleculeType() {
    return moleculeType;
  }

  /**
   * Short display name, usually used in reports or plot legends.
   * @return the value of {@code shortDisplayName} attribute
   */
  @JsonProperty(value = "shortDisplayName", required = true)
  @Override
  public String shortDisplayName() {
    return shortDisplayName;
  }

  /**
   * Name to export values of this torsion angle.
   * @return the value of {@code exportName} attribute
   */
  @JsonProperty(value = "exportName", required = true)
  @Override
  public String exportName() {
    return exportName;
  }

  /**
   * Atoms that constitute this torsion atoms type.
   * @return the value of {@code atoms} attribute
   */
  @JsonProperty(value = "atoms", required = true)
  @Override
  public Quadruple<AtomName> atoms() {
    return atoms;
  }

  /**
   * Rule to fine a residue numbers for corresponding <i>atoms</i>.
   * @return the value of {@code residueRule} attribute
   */
  @JsonProperty(value = "residueRule", required = true)
  @Override
  public Quadruple<Integer> residueRule() {
    return residueRule;
  }

  /**
   * Is this a pseudo-torsion type.
   * @return the value of {@code isPseudoTorsion} attribute
   */
  @JsonProperty("isPseudoTorsion")
  @Override
  public boolean isPseudoTorsion() {
    return isPseudoTorsion;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AtomBasedTorsionAngleType#moleculeType() moleculeType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for moleculeType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtomBasedTorsionAngleType withMoleculeType(MoleculeType value) {
    MoleculeType newValue = Objects.requireNonNull(value, "moleculeType");
    if (this.moleculeType == newValue) return this;
    return new ImmutableAtomBasedTorsionAngleType(
        newValue,
        this.shortDisplayName,
        this.exportName,
        this.atoms,
        this.residueRule,
        this.isPseudoTorsion);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AtomBasedTorsionAngleType#shortDisplayName() shortDisplayName} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shortDisplayName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtomBasedTorsionAngleType withShortDisplayName(String value) {
    String newValue = Objects.requireNonNull(value, "shortDisplayName");
    if (this.shortDisplayName.equals(newValue)) return this;
    return new ImmutableAtomBasedTorsionAngleType(
        this.moleculeType,
        newValue,
        this.exportName,
        this.atoms,
        this.residueRule,
        this.isPseudoTorsion);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AtomBasedTorsionAngleType#exportName() exportName} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for exportName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtomBasedTorsionAngleType withExportName(String value) {
    String newValue = Objects.requireNonNull(value, "exportName");
    if (this.exportName.equals(newValue)) return this;
    return new ImmutableAtomBasedTorsionAngleType(
        this.moleculeType,
        this.shortDisplayName,
        newValue,
        this.atoms,
        this.residueRule,
        this.isPseudoTorsion);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AtomBasedTorsionAngleType#atoms() atoms} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for atoms
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtomBasedTorsionAngleType withAtoms(Quadruple<AtomName> value) {
    if (this.atoms == value) return this;
    Quadruple<AtomName> newValue = Objects.requireNonNull(value, "atoms");
    return new ImmutableAtomBasedTorsionAngleType(
        this.moleculeType,
        this.shortDisplayName,
        this.exportName,
        newValue,
        this.residueRule,
        this.isPseudoTorsion);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AtomBasedTorsionAngleType#residueRule() residueRule} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for residueRule
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtomBasedTorsionAngleType withResidueRule(Quadruple<Integer> value) {
    if (this.residueRule == value) return this;
    Quadruple<Integer> newValue = Objects.requireNonNull(value, "residueRule");
    return new ImmutableAtomBasedTorsionAngleType(
        this.moleculeType,
        this.shortDisplayName,
        this.exportName,
        this.atoms,
        newValue,
        this.isPseudoTorsion);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AtomBasedTorsionAngleType#isPseudoTorsion() isPseudoTorsion} attribute.
   * A value strict bits equality used to compare values.
   * @param value A new value for isPseudoTorsion
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtomBasedTorsionAngleType withIsPseudoTorsion(boolean value) {
    if (this.isPseudoTorsion == value) return this;
    return new ImmutableAtomBasedTorsionAngleType(this.moleculeType, this.shortDisplayName, this.exportName, this.atoms, this.residueRule, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAtomBasedTorsionAngleType} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAtomBasedTorsionAngleType
        && equalsByValue((ImmutableAtomBasedTorsionAngleType) another);
  }

  private boolean equalsByValue(ImmutableAtomBasedTorsionAngleType another) {
    return moleculeType.equals(another.moleculeType)
        && shortDisplayName.equals(another.shortDisplayName)
        && exportName.equals(another.exportName)
        && atoms.equals(another.atoms)
        && residueRule.equals(another.residueRule)
        && isPseudoTorsion == another.isPseudoTorsion;
  }

  /**
   * Computes a hash code from attributes: {@code moleculeType}, {@code shortDisplayName}, {@code exportName}, {@code atoms}, {@code residueRule}, {@code isPseudoTorsion}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + moleculeType.hashCode();
    h += (h << 5) + shortDisplayName.hashCode();
    h += (h << 5) + exportName.hashCode();
    h += (h << 5) + atoms.hashCode();
    h += (h << 5) + residueRule.hashCode();
    h += (h << 5) + Boolean.hashCode(isPseudoTorsion);
    return h;
  }

  /**
   * Prints the immutable value {@code AtomBasedTorsionAngleType} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "AtomBasedTorsionAngleType{"
        + "moleculeType=" + moleculeType
        + ", shortDisplayName=" + shortDisplayName
        + ", exportName=" + exportName
        + ", atoms=" + atoms
        + ", residueRule=" + residueRule
        + ", isPseudoTorsion=" + isPseudoTorsion
        + "}";
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "AtomBasedTorsionAngleType", generator = "Immutables")
  static final class Json implements AtomBasedTorsionAngleType {
    @JsonIgnore @Nullable MoleculeType _moleculeType;
    @JsonIgnore @Nullable String _shortDisplayName;
    @JsonIgnore @Nullable String _exportName;
    @JsonIgnore @Nullable Quadruple<AtomName> _atoms;
    @JsonIgnore @Nullable Quadruple<Integer> _residueRule;
    @JsonIgnore boolean _isPseudoTorsion;
    @JsonIgnore boolean isPseudoTorsionIsSet;

    @JsonProperty(value = "moleculeType", required = true)
    public void setMoleculeType(MoleculeType moleculeType) {
      this._moleculeType = moleculeType;
    }

    @JsonProperty(value = "shortDisplayName", required = true)
    public void setShortDisplayName(String shortDisplayName) {
      this._shortDisplayName = shortDisplayName;
    }

    @JsonProperty(value = "exportName", required = true)
    public void setExportName(String exportName) {
      this._exportName = exportName;
    }

    @JsonProperty(value = "atoms", required = true)
    public void setAtoms(Quadruple<AtomName> atoms) {
      this._atoms = atoms;
    }

    @JsonProperty(value = "residueRule", required = true)
    public void setResidueRule(Quadruple<Integer> residueRule) {
      this._residueRule = residueRule;
    }

    @JsonProperty("isPseudoTorsion")
    public void setIsPseudoTorsion(boolean isPseudoTorsion) {
      this._isPseudoTorsion = isPseudoTorsion;
      this.isPseudoTorsionIsSet = true;
    }

    @Override
    public MoleculeType moleculeType() { throw new UnsupportedOperationException(); }

    @Override
    public String shortDisplayName() { throw new UnsupportedOperationException(); }

    @Override
    public String exportName() { throw new UnsupportedOperationException(); }

    @Override
    public Quadruple<AtomName> atoms() { throw new UnsupportedOperationException(); }

    @Override
    public Quadruple<Integer> residueRule() { throw new UnsupportedOperationException(); }

    @Override
    public boolean isPseudoTorsion() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAtomBasedTorsionAngleType fromJson(Json json) {
    ImmutableAtomBasedTorsionAngleType.Builder builder = ImmutableAtomBasedTorsionAngleType.builder();
    if (json._moleculeType != null) {
      builder.moleculeType(json._moleculeType);
    }
    if (json._shortDisplayName != null) {
      builder.shortDisplayName(json._shortDisplayName);
    }
    if (json._exportName != null) {
      builder.exportName(json._exportName);
    }
    if (json._atoms != null) {
      builder.atoms(json._atoms);
    }
    if (json._residueRule != null) {
      builder.residueRule(json._residueRule);
    }
    if (json.isPseudoTorsionIsSet) {
      builder.isPseudoTorsion(json._isPseudoTorsion);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code AtomBasedTorsionAngleType} instance.
   * @param moleculeType The value for the {@code moleculeType} attribute
   * @param shortDisplayName The value for the {@code shortDisplayName} attribute
   * @param exportName The value for the {@code exportName} attribute
   * @param atoms The value for the {@code atoms} attribute
   * @param residueRule The value for the {@code residueRule} attribute
   * @return An immutable AtomBasedTorsionAngleType instance
   */
  public static ImmutableAtomBasedTorsionAngleType of(
      MoleculeType moleculeType,
      String shortDisplayName,
      String exportName,
      Quadruple<AtomName> atoms,
      Quadruple<Integer> residueRule) {
    return new ImmutableAtomBasedTorsionAngleType(moleculeType, shortDisplayName, exportName, atoms, residueRule);
  }

  /**
   * Creates an immutable copy of a {@link AtomBasedTorsionAngleType} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AtomBasedTorsionAngleType instance
   */
  public static ImmutableAtomBasedTorsionAngleType copyOf(AtomBasedTorsionAngleType instance) {
    if (instance instanceof ImmutableAtomBasedTorsionAngleType) {
      return (ImmutableAtomBasedTorsionAngleType) instance;
    }
    return ImmutableAtomBasedTorsionAngleType.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAtomBasedTorsionAngleType ImmutableAtomBasedTorsionAngleType}.
   * @return A new AtomBasedTorsionAngleType builder
   */
  public static ImmutableAtomBasedTorsionAngleType.Builder builder() {
    return new ImmutableAtomBasedTorsionAngleType.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAtomBasedTorsionAngleType ImmutableAtomBasedTorsionAngleType}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AtomBasedTorsionAngleType", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MOLECULE_TYPE = 0x1L;
    private static final long INIT_BIT_SHORT_DISPLAY_NAME = 0x2L;
    private static final long INIT_BIT_EXPORT_NAME = 0x4L;
    private static final long INIT_BIT_ATOMS = 0x8L;
    private static final long INIT_BIT_RESIDUE_RULE = 0x10L;
    private static final long OPT_BIT_IS_PSEUDO_TORSION = 0x1L;
    private long initBits = 0x1fL;
    private long optBits;

    private @Nullable MoleculeType moleculeType;
    private @Nullable String shortDisplayName;
    private @Nullable String exportName;
    private @Nullable Quadruple<AtomName> atoms;
    private @Nullable Quadruple<Integer> residueRule;
    private boolean isPseudoTorsion;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AtomBasedTorsionAngleType} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AtomBasedTorsionAngleType instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code TorsionAngleType} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TorsionAngleType instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code DisplayableExportable} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DisplayableExportable instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof AtomBasedTorsionAngleType) {
        AtomBasedTorsionAngleType instance = (AtomBasedTorsionAngleType) object;
        if ((bits & 0x2L) == 0) {
          shortDisplayName(instance.shortDisplayName());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          moleculeType(instance.moleculeType());
          bits |= 0x4L;
        }
        residueRule(instance.residueRule());
        if ((bits & 0x1L) == 0) {
          exportName(instance.exportName());
          bits |= 0x1L;
        }
        isPseudoTorsion(instance.isPseudoTorsion());
        atoms(instance.atoms());
      }
      if (object instanceof TorsionAngleType) {
        TorsionAngleType instance = (TorsionAngleType) object;
        if ((bits & 0x2L) == 0) {
          shortDisplayName(instance.shortDisplayName());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          moleculeType(instance.moleculeType());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          exportName(instance.exportName());
          bits |= 0x1L;
        }
      }
      if (object instanceof DisplayableExportable) {
        DisplayableExportable instance = (DisplayableExportable) object;
        if ((bits & 0x2L) == 0) {
          shortDisplayName(instance.shortDisplayName());
          bits |= 0x2L;
        }
        if ((bits & 0x1L) == 0) {
          exportName(instance.exportName());
          bits |= 0x1L;
        }
      }
    }

    /**
     * Initializes the value for the {@link AtomBasedTorsionAngleType#moleculeType() moleculeType} attribute.
     * @param moleculeType The value for moleculeType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "moleculeType", required = true)
    @CanIgnoreReturnValue 
    public final Builder moleculeType(MoleculeType moleculeType) {
      this.moleculeType = Objects.requireNonNull(moleculeType, "moleculeType");
      initBits &= ~INIT_BIT_MOLECULE_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link AtomBasedTorsionAngleType#shortDisplayName() shortDisplayName} attribute.
     * @param shortDisplayName The value for shortDisplayName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "shortDisplayName", required = true)
    @CanIgnoreReturnValue 
    public final Builder shortDisplayName(String shortDisplayName) {
      this.shortDisplayName = Objects.requireNonNull(shortDisplayName, "shortDisplayName");
      initBits &= ~INIT_BIT_SHORT_DISPLAY_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link AtomBasedTorsionAngleType#exportName() exportName} attribute.
     * @param exportName The value for exportName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "exportName", required = true)
    @CanIgnoreReturnValue 
    public final Builder exportName(String exportName) {
      this.exportName = Objects.requireNonNull(exportName, "exportName");
      initBits &= ~INIT_BIT_EXPORT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link AtomBasedTorsionAngleType#atoms() atoms} attribute.
     * @param atoms The value for atoms 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "atoms", required = true)
    @CanIgnoreReturnValue 
    public final Builder atoms(Quadruple<AtomName> atoms) {
      this.atoms = Objects.requireNonNull(atoms, "atoms");
      initBits &= ~INIT_BIT_ATOMS;
      return this;
    }

    /**
     * Initializes the value for the {@link AtomBasedTorsionAngleType#residueRule() residueRule} attribute.
     * @param residueRule The value for residueRule 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "residueRule", required = true)
    @CanIgnoreReturnValue 
    public final Builder residueRule(Quadruple<Integer> residueRule) {
      this.residueRule = Objects.requireNonNull(residueRule, "residueRule");
      initBits &= ~INIT_BIT_RESIDUE_RULE;
      return this;
    }

    /**
     * Initializes the value for the {@link AtomBasedTorsionAngleType#isPseudoTorsion() isPseudoTorsion} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AtomBasedTorsionAngleType#isPseudoTorsion() isPseudoTorsion}.</em>
     * @param isPseudoTorsion The value for isPseudoTorsion 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isPseudoTorsion")
    @CanIgnoreReturnValue 
    public final Builder isPseudoTorsion(boolean isPseudoTorsion) {
      this.isPseudoTorsion = isPseudoTorsion;
      optBits |= OPT_BIT_IS_PSEUDO_TORSION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAtomBasedTorsionAngleType ImmutableAtomBasedTorsionAngleType}.
     * @return An immutable instance of AtomBasedTorsionAngleType
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAtomBasedTorsionAngleType build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAtomBasedTorsionAngleType(this);
    }

    private boolean isPseudoTorsionIsSet() {
      return (optBits & OPT_BIT_IS_PSEUDO_TORSION) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MOLECULE_TYPE) != 0) attributes.add("moleculeType");
      if ((initBits & INIT_BIT_SHORT_DISPLAY_NAME) != 0) attributes.add("shortDisplayName");
      if ((initBits & INIT_BIT_EXPORT_NAME) != 0) attributes.add("exportName");
      if ((initBits & INIT_BIT_ATOMS) != 0) attributes.add("atoms");
      if ((initBits & INIT_BIT_RESIDUE_RULE) != 0) attributes.add("residueRule");
      return "Cannot build AtomBasedTorsionAngleType, some of required attributes are not set " + attributes;
    }
  }
}
