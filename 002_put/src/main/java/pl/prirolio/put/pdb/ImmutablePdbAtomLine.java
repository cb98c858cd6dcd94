package pl.prirolio.put.pdb;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "PdbAtomLine", generator = "Immutables")
@Immutable
public final class ImmutablePdbAtomLine extends PdbAtomLine {
  private final int serialNumber;
  private final String atomName;
  private final @Nullable String alternateLocation;
  private final String residueName;
  private final String chainIdentifier;
  private final int residueNumber;
  private final @Nullable String insertionCode;
  private final double x;
  private final double y;
  private final double z;
  private final double occupancy;
  private final double temperatureFactor;
  private final String elementSymbol;
  private final String charge;

  private ImmutablePdbAtomLine(
      int serialNumber,
      String atomName,
      Optional<String> alternateLocation,
      String residueName,
      String chainIdentifier,
      int residueNumber,
      Optional<String> insertionCode,
      double x,
      double y,
      double z,
      double occupancy,
      double temperatureFactor,
      String elementSymbol,
      String charge) {
    this.serialNumber = serialNumber;
    this.atomName = Objects.requireNonNull(atomName, "atomName");
    this.alternateLocation = alternateLocation.orElse(null);
    this.residueName = Objects.requireNonNull(residueName, "residueName");
    this.chainIdentifier = Objects.requireNonNull(chainIdentifier, "chainIdentifier");
    this.residueNumber = residueNumber;
    this.insertionCode = insertionCode.orElse(null);
    this.x = x;
    this.y = y;
    this.z = z;
    this.occupancy = occupancy;
    this.temperatureFactor = temperatureFactor;
    this.elementSymbol = Objects.requireNonNull(elementSymbol, "elementSymbol");
    this.charge = Objects.requireNonNull(charge, "charge");
  }

  private ImmutablePdbAtomLine(
      ImmutablePdbAtomLine original,
      int serialNumber,
      String atomName,
      @Nullable String alternateLocation,
      String residueName,
      String chainIdentifier,
      int residueNumber,
      @Nullable String insertionCode,
      double x,
      double y,
      double z,
      double occupancy,
      double temperatureFactor,
      String elementSymbol,
      String charge) {
    this.serialNumber = serialNumber;
    this.atomName = atomName;
    this.alternateLocation = alternateLocation;
    this.residueName = residueName;
    this.chainIdentifier = chainIdentifier;
    this.residueNumber = residueNumber;
    this.insertionCode = insertionCode;
    this.x = x;
    this.y = y;
    this.z = z;
    this.occupancy = occupancy;
    this.temperatureFactor = temperatureFactor;
    this.elementSymbol = elementSymbol;
    this.charge = charge;
  }

  /**
   * Atom serial number.
   * @return atom serial number
   */
  @JsonProperty(value = "serialNumber", required = true)
  @Override
  public int serialNumber() {
    return serialNumber;
  }

  /**
   * Atom name.
   * @return atom name
   */
  @JsonProperty(value = "atomName", required = true)
  @Override
  public String atomName() {
    return atomName;
  }

  /**
   * Alternate location character (if present).
   * @return alternate location character
   */
  @JsonProperty("alternateLocation")
  @Override
  public Optional<String> alternateLocation() {
    return Optional.ofNullable(alternateLocation);
  }

  /**
   * Residue name.
   * @return residue name
   */
  @JsonProperty(value = "residueName", required = true)
  @Override
  public String residueName() {
    return residueName;
  }

  /**
   * Chain identifier.
   * @return chain identifier
   */
  @JsonProperty(value = "chainIdentifier", required = true)
  @Override
  public String chainIdentifier() {
    return chainIdentifier;
  }

  /**
   * Residue sequence number.
   * @return residue sequence number
   */
  @JsonProperty(value = "residueNumber", required = true)
  @Override
  public int residueNumber() {
    return residueNumber;
  }

  /**
   * Insertion code (if present).
   * @return residue insertion code
   */
  @JsonProperty("insertionCode")
  @Override
  public Optional<String> insertionCode() {
    return Optional.ofNullable(insertionCode);
  }

  /**
   * Atom x coordinate.
   * @return x
   */
  @JsonProperty(value = "x", required = true)
  @Override
  public double x() {
    return x;
  }

  /**
   * Atom y coordinate.
   * @return y
   */
  @JsonProperty(value = "y", required = true)
  @Override
  public double y() {
    return y;
  }

  /**
   * Atom z coordinate.
   * @return z
   */
  @JsonProperty(value = "z", required = true)
  @Override
  public double z() {
    return z;
  }

  /**
   * Atom occupancy.
   * @return occupancy
   */
  @JsonProperty(value = "occupancy", required = true)
  @Override
  public double occupancy() {
    return occupancy;
  }

  /**
   * Atom temperature factor.
   * @return temperature factor
   */
  @JsonProperty(value = "temperatureFactor", required = true)
  @Override
  public double temperatureFactor() {
    return temperatureFactor;
  }

  /**
   * Atom element symbol.
   * @return element symbol
   */
  @JsonProperty(value = "elementSymbol", required = true)
  @Override
  public String elementSymbol() {
    return elementSymbol;
  }

  /**
   * Charge on the atom.
   * @return atom charge
   */
  @JsonProperty(value = "charge", required = true)
  @Override
  public String charge() {
    return charge;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#serialNumber() serialNumber} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for serialNumber
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withSerialNumber(int value) {
    if (this.serialNumber == value) return this;
    return new ImmutablePdbAtomLine(
        this,
        value,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#atomName() atomName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for atomName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withAtomName(String value) {
    String newValue = Objects.requireNonNull(value, "atomName");
    if (this.atomName.equals(newValue)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        newValue,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PdbAtomLine#alternateLocation() alternateLocation} attribute.
   * @param value The value for alternateLocation
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePdbAtomLine withAlternateLocation(String value) {
    String newValue = Objects.requireNonNull(value, "alternateLocation");
    if (Objects.equals(this.alternateLocation, newValue)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        newValue,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link PdbAtomLine#alternateLocation() alternateLocation} attribute.
   * A value equality check is used to prevent copying if the value is the same as the current attribute value.
   * @param optional A value for alternateLocation
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePdbAtomLine withAlternateLocation(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.alternateLocation, value)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        value,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#residueName() residueName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for residueName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withResidueName(String value) {
    String newValue = Objects.requireNonNull(value, "residueName");
    if (this.residueName.equals(newValue)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        newValue,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#chainIdentifier() chainIdentifier} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for chainIdentifier
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withChainIdentifier(String value) {
    String newValue = Objects.requireNonNull(value, "chainIdentifier");
    if (this.chainIdentifier.equals(newValue)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        newValue,
        this.residueNumber,
        this.insertionCode,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#residueNumber() residueNumber} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for residueNumber
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withResidueNumber(int value) {
    if (this.residueNumber == value) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        value,
        this.insertionCode,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PdbAtomLine#insertionCode() insertionCode} attribute.
   * @param value The value for insertionCode
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePdbAtomLine withInsertionCode(String value) {
    String newValue = Objects.requireNonNull(value, "insertionCode");
    if (Objects.equals(this.insertionCode, newValue)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        newValue,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link PdbAtomLine#insertionCode() insertionCode} attribute.
   * A value equality check is used to prevent copying if the value is the same as the current attribute value.
   * @param optional A value for insertionCode
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePdbAtomLine withInsertionCode(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.insertionCode, value)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        value,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#x() x} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for x
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withX(double value) {
    if (Double.doubleToLongBits(this.x) == Double.doubleToLongBits(value)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        value,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#y() y} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for y
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withY(double value) {
    if (Double.doubleToLongBits(this.y) == Double.doubleToLongBits(value)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.x,
        value,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#z() z} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for z
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withZ(double value) {
    if (Double.doubleToLongBits(this.z) == Double.doubleToLongBits(value)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.x,
        this.y,
        value,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#occupancy() occupancy} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for occupancy
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withOccupancy(double value) {
    if (Double.doubleToLongBits(this.occupancy) == Double.doubleToLongBits(value)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.x,
        this.y,
        this.z,
        value,
        this.temperatureFactor,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#temperatureFactor() temperatureFactor} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for temperatureFactor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withTemperatureFactor(double value) {
    if (Double.doubleToLongBits(this.temperatureFactor) == Double.doubleToLongBits(value)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        value,
        this.elementSymbol,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#elementSymbol() elementSymbol} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for elementSymbol
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withElementSymbol(String value) {
    String newValue = Objects.requireNonNull(value, "elementSymbol");
    if (this.elementSymbol.equals(newValue)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        newValue,
        this.charge);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbAtomLine#charge() charge} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for charge
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbAtomLine withCharge(String value) {
    String newValue = Objects.requireNonNull(value, "charge");
    if (this.charge.equals(newValue)) return this;
    return new ImmutablePdbAtomLine(
        this,
        this.serialNumber,
        this.atomName,
        this.alternateLocation,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.x,
        this.y,
        this.z,
        this.occupancy,
        this.temperatureFactor,
        this.elementSymbol,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePdbAtomLine} that have equal values of
   * {@code atomName}, {@code residueName}, {@code chainIdentifier}, {@code residueNumber}, {@code insertionCode}, {@code x}, {@code y} and {@code z}.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePdbAtomLine
        && equalsByValue((ImmutablePdbAtomLine) another);
  }

  private boolean equalsByValue(ImmutablePdbAtomLine another) {
    return atomName.equals(another.atomName)
        && residueName.equals(another.residueName)
        && chainIdentifier.equals(another.chainIdentifier)
        && residueNumber == another.residueNumber
        && Objects.equals(insertionCode, another.insertionCode)
        && Double.doubleToLongBits(x) == Double.doubleToLongBits(another.x)
        && Double.doubleToLongBits(y) == Double.doubleToLongBits(another.y)
        && Double.doubleToLongBits(z) == Double.doubleToLongBits(another.z);
  }

  /**
   * Computes a hash code from attributes: {@code atomName}, {@code residueName}, {@code chainIdentifier}, {@code residueNumber}, {@code insertionCode}, {@code x}, {@code y}, {@code z}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + atomName.hashCode();
    h += (h << 5) + residueName.hashCode();
    h += (h << 5) + chainIdentifier.hashCode();
    h += (h << 5) + residueNumber;
    h += (h << 5) + Objects.hashCode(insertionCode);
    h += (h << 5) + Double.hashCode(x);
    h += (h << 5) + Double.hashCode(y);
    h += (h << 5) + Double.hashCode(z);
    return h;
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @SuppressWarnings("Immutable")
  @JsonDeserialize
  @Generated(from = "PdbAtomLine", generator = "Immutables")
  static final class Json extends PdbAtomLine {
    @JsonIgnore int _serialNumber;
    @JsonIgnore boolean serialNumberIsSet;
    @JsonIgnore @Nullable String _atomName;
    @JsonIgnore @Nullable Optional<String> _alternateLocation = Optional.empty();
    @JsonIgnore @Nullable String _residueName;
    @JsonIgnore @Nullable String _chainIdentifier;
    @JsonIgnore int _residueNumber;
    @JsonIgnore boolean residueNumberIsSet;
    @JsonIgnore @Nullable Optional<String> _insertionCode = Optional.empty();
    @JsonIgnore double _x;
    @JsonIgnore boolean xIsSet;
    @JsonIgnore double _y;
    @JsonIgnore boolean yIsSet;
    @JsonIgnore double _z;
    @JsonIgnore boolean zIsSet;
    @JsonIgnore double _occupancy;
    @JsonIgnore boolean occupancyIsSet;
    @JsonIgnore double _temperatureFactor;
    @JsonIgnore boolean temperatureFactorIsSet;
    @JsonIgnore @Nullable String _elementSymbol;
    @JsonIgnore @Nullable String _charge;

    @JsonProperty(value = "serialNumber", required = true)
    public void setSerialNumber(int serialNumber) {
      this._serialNumber = serialNumber;
      this.serialNumberIsSet = true;
    }

    @JsonProperty(value = "atomName", required = true)
    public void setAtomName(String atomName) {
      this._atomName = atomName;
    }

    @JsonProperty("alternateLocation")
    public void setAlternateLocation(Optional<String> alternateLocation) {
      this._alternateLocation = alternateLocation;
    }

    @JsonProperty(value = "residueName", required = true)
    public void setResidueName(String residueName) {
      this._residueName = residueName;
    }

    @JsonProperty(value = "chainIdentifier", required = true)
    public void setChainIdentifier(String chainIdentifier) {
      this._chainIdentifier = chainIdentifier;
    }

    @JsonProperty(value = "residueNumber", required = true)
    public void setResidueNumber(int residueNumber) {
      this._residueNumber = residueNumber;
      this.residueNumberIsSet = true;
    }

    @JsonProperty("insertionCode")
    public void setInsertionCode(Optional<String> insertionCode) {
      this._insertionCode = insertionCode;
    }

    @JsonProperty(value = "x", required = true)
    public void setX(double x) {
      this._x = x;
      this.xIsSet = true;
    }

    @JsonProperty(value = "y", required = true)
    public void setY(double y) {
      this._y = y;
      this.yIsSet = true;
    }

    @JsonProperty(value = "z", required = true)
    public void setZ(double z) {
      this._z = z;
      this.zIsSet = true;
    }

    @JsonProperty(value = "occupancy", required = true)
    public void setOccupancy(double occupancy) {
      this._occupancy = occupancy;
      this.occupancyIsSet = true;
    }

    @JsonProperty(value = "temperatureFactor", required = true)
    public void setTemperatureFactor(double temperatureFactor) {
      this._temperatureFactor = temperatureFactor;
      this.temperatureFactorIsSet = true;
    }

    @JsonProperty(value = "elementSymbol", required = true)
    public void setElementSymbol(String elementSymbol) {
      this._elementSymbol = elementSymbol;
    }

    @JsonProperty(value = "charge", required = true)
    public void setCharge(String charge) {
      this._charge = charge;
    }

    @Override
    public int serialNumber() { throw new UnsupportedOperationException(); }

    @Override
    public String atomName() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<String> alternateLocation() { throw new UnsupportedOperationException(); }

    @Override
    public String residueName() { throw new UnsupportedOperationException(); }

    @Override
    public String chainIdentifier() { throw new UnsupportedOperationException(); }

    @Override
    public int residueNumber() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<String> insertionCode() { throw new UnsupportedOperationException(); }

    @Override
    public double x() { throw new UnsupportedOperationException(); }

    @Override
    public double y() { throw new UnsupportedOperationException(); }

    @Override
    public double z() { throw new UnsupportedOperationException(); }

    @Override
    public double occupancy() { throw new UnsupportedOperationException(); }

    @Override
    public double temperatureFactor() { throw new UnsupportedOperationException(); }

    @Override
    public String elementSymbol() { throw new UnsupportedOperationException(); }

    @Override
    public String charge() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePdbAtomLine fromJson(Json json) {
    Builder builder = builder();
    if (json.serialNumberIsSet) {
      builder.serialNumber(json._serialNumber);
    }
    if (json._atomName != null) {
      builder.atomName(json._atomName);
    }
    if (json._alternateLocation != null) {
      builder.alternateLocation(json._alternateLocation);
    }
    if (json._residueName != null) {
      builder.residueName(json._residueName);
    }
    if (json._chainIdentifier != null) {
      builder.chainIdentifier(json._chainIdentifier);
    }
    if (json.residueNumberIsSet) {
      builder.residueNumber(json._residueNumber);
    }
    if (json._insertionCode != null) {
      builder.insertionCode(json._insertionCode);
    }
    if (json.xIsSet) {
      builder.x(json._x);
    }
    if (json.yIsSet) {
      builder.y(json._y);
    }
    if (json.zIsSet) {
      builder.z(json._z);
    }
    if (json.occupancyIsSet) {
      builder.occupancy(json._occupancy);
    }
    if (json.temperatureFactorIsSet) {
      builder.temperatureFactor(json._temperatureFactor);
    }
    if (json._elementSymbol != null) {
      builder.elementSymbol(json._elementSymbol);
    }
    if (json._charge != null) {
      builder.charge(json._charge);
    }
    return builder.build();
  }

  /**
   * @param serialNumber Atom serial number
   * @param atomName Atom name
   * @param alternateLocation Alternate location character (if present)
   * @param residueName Residue name
   * @param chainIdentifier Chain identifier
   * @param residueNumber Residue sequence number
   * @param insertionCode Insertion code (if present)
   * @param x Atom x coordinate
   * @param y Atom y coordinate
   * @param z Atom z coordinate
   * @param occupancy Atom occupancy
   * @param temperatureFactor Atom temperature factor
   * @param elementSymbol Atom element symbol
   * @param charge Charge on the atom
   * @return An immutable PdbAtomLine instance
   */
  public static ImmutablePdbAtomLine of(int serialNumber, String atomName, Optional<String> alternateLocation, String residueName, String chainIdentifier, int residueNumber, Optional<String> insertionCode, double x, double y, double z, double occupancy, double temperatureFactor, String elementSymbol, String charge) {
    return new ImmutablePdbAtomLine(serialNumber, atomName, alternateLocation, residueName, chainIdentifier, residueNumber, insertionCode, x, y, z, occupancy, temperatureFactor, elementSymbol, charge);
  }

  /**
   * Creates an immutable copy of a {@link PdbAtomLine} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PdbAtomLine instance
   */
  public static ImmutablePdbAtomLine copyOf(PdbAtomLine instance) {
    if (instance instanceof ImmutablePdbAtomLine) {
      return (ImmutablePdbAtomLine) instance;
    }
    return ImmutablePdbAtomLine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePdbAtomLine ImmutablePdbAtomLine}.
   * <pre>
   * ImmutablePdbAtomLine.builder()
   *    .serialNumber(int) // required {@link PdbAtomLine#serialNumber() serialNumber}
   *    .atomName(String) // required {@link PdbAtomLine#atomName() atomName}
   *    .alternateLocation(String) // optional {@link PdbAtomLine#alternateLocation() alternateLocation}
   *    .residueName(String) // required {@link PdbAtomLine#residueName() residueName}
   *    .chainIdentifier(String) // required {@link PdbAtomLine#chainIdentifier() chainIdentifier}
   *    .residueNumber(int) // required {@link PdbAtomLine#residueNumber() residueNumber}
   *    .insertionCode(String) // optional {@link PdbAtomLine#insertionCode() insertionCode}
   *    .x(double) // required {@link PdbAtomLine#x() x}
   *    .y(double) // required {@link PdbAtomLine#y() y}
   *    .z(double) // required {@link PdbAtomLine#z() z}
   *    .occupancy(double) // required {@link PdbAtomLine#occupancy() occupancy}
   *    .temperatureFactor(double) // required {@link PdbAtomLine#temperatureFactor() temperatureFactor}
   *    .elementSymbol(String) // required {@link PdbAtomLine#elementSymbol() elementSymbol}
   *    .charge(String) // required {@link PdbAtomLine#charge() charge}
   *    .build();
   * </pre>
   * @return A new ImmutablePdbAtomLine builder
   */
  public static ImmutablePdbAtomLine.Builder builder() {
    return new ImmutablePdbAtomLine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePdbAtomLine ImmutablePdbAtomLine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PdbAtomLine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SERIAL_NUMBER = 0x1L;
    private static final long INIT_BIT_ATOM_NAME = 0x2L;
    private static final long INIT_BIT_RESIDUE_NAME = 0x4L;
    private static final long INIT_BIT_CHAIN_IDENTIFIER = 0x8L;
    private static final long INIT_BIT_RESIDUE_NUMBER = 0x10L;
    private static final long INIT_BIT_X = 0x20L;
    private static final long INIT_BIT_Y = 0x40L;
    private static final long INIT_BIT_Z = 0x80L;
    private static final long INIT_BIT_OCCUPANCY = 0x100L;
    private static final long INIT_BIT_TEMPERATURE_FACTOR = 0x200L;
    private static final long INIT_BIT_ELEMENT_SYMBOL = 0x400L;
    private static final long INIT_BIT_CHARGE = 0x800L;
    private long initBits = 0xfffL;

    private int serialNumber;
    private @Nullable String atomName;
    private @Nullable String alternateLocation;
    private @Nullable String residueName;
    private @Nullable String chainIdentifier;
    private int residueNumber;
    private @Nullable String insertionCode;
    private double x;
    private double y;
    private double z;
    private double occupancy;
    private double temperatureFactor;
    private @Nullable String elementSymbol;
    private @Nullable String charge;

    private Builder() {
    }

    /**
     * Fill an initialization state from the given instance.
     * Copies all attribute values from {@code instance}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ChainNumberICode instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill an initialization state from the given instance.
     * Copies all attribute values from {@code instance}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(PdbAtomLine instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof ChainNumberICode) {
        ChainNumberICode instance = (ChainNumberICode) object;
        if ((bits & 0x1L) == 0) {
          Optional<String> insertionCodeOptional = instance.insertionCode();
          if (insertionCodeOptional.isPresent()) {
            insertionCode(insertionCodeOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x10L) == 0) {
          residueNumber(instance.residueNumber());
          bits |= 0x10L;
        }
        if ((bits & 0x8L) == 0) {
          chainIdentifier(instance.chainIdentifier());
          bits |= 0x8L;
        }
      }
      if (object instanceof PdbAtomLine) {
        PdbAtomLine instance = (PdbAtomLine) object;
        elementSymbol(instance.elementSymbol());
        residueName(instance.residueName());
        serialNumber(instance.serialNumber());
        charge(instance.charge());
        occupancy(instance.occupancy());
        if ((bits & 0x1L) == 0) {
          Optional<String> insertionCodeOptional = instance.insertionCode();
          if (insertionCodeOptional.isPresent()) {
            insertionCode(insertionCodeOptional);
          }
          bits |= 0x1L;
        }
        atomName(instance.atomName());
        temperatureFactor(instance.temperatureFactor());
        Optional<String> alternateLocationOptional = instance.alternateLocation();
        if (alternateLocationOptional.isPresent()) {
          alternateLocation(alternateLocationOptional);
        }
        if ((bits & 0x10L) == 0) {
          residueNumber(instance.residueNumber());
          bits |= 0x10L;
        }
        x(instance.x());
        y(instance.y());
        z(instance.z());
        if ((bits & 0x8L) == 0) {
          chainIdentifier(instance.chainIdentifier());
          bits |= 0x8L;
        }
      }
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#serialNumber() serialNumber} attribute.
     * @param serialNumber The value for serialNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "serialNumber", required = true)
    @CanIgnoreReturnValue 
    public final Builder serialNumber(int serialNumber) {
      this.serialNumber = serialNumber;
      initBits &= ~INIT_BIT_SERIAL_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#atomName() atomName} attribute.
     * @param atomName The value for atomName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "atomName", required = true)
    @CanIgnoreReturnValue 
    public final Builder atomName(String atomName) {
      this.atomName = Objects.requireNonNull(atomName, "atomName");
      initBits &= ~INIT_BIT_ATOM_NAME;
      return this;
    }

    /**
     * Initializes the optional value {@link PdbAtomLine#alternateLocation() alternateLocation} to alternateLocation.
     * @param alternateLocation The value for alternateLocation
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder alternateLocation(String alternateLocation) {
      this.alternateLocation = Objects.requireNonNull(alternateLocation, "alternateLocation");
      return this;
    }

    /**
     * Initializes the optional value {@link PdbAtomLine#alternateLocation() alternateLocation} to alternateLocation.
     * @param alternateLocation The value for alternateLocation
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("alternateLocation")
    @CanIgnoreReturnValue 
    public final Builder alternateLocation(Optional<String> alternateLocation) {
      this.alternateLocation = alternateLocation.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#residueName() residueName} attribute.
     * @param residueName The value for residueName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "residueName", required = true)
    @CanIgnoreReturnValue 
    public final Builder residueName(String residueName) {
      this.residueName = Objects.requireNonNull(residueName, "residueName");
      initBits &= ~INIT_BIT_RESIDUE_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#chainIdentifier() chainIdentifier} attribute.
     * @param chainIdentifier The value for chainIdentifier 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "chainIdentifier", required = true)
    @CanIgnoreReturnValue 
    public final Builder chainIdentifier(String chainIdentifier) {
      this.chainIdentifier = Objects.requireNonNull(chainIdentifier, "chainIdentifier");
      initBits &= ~INIT_BIT_CHAIN_IDENTIFIER;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#residueNumber() residueNumber} attribute.
     * @param residueNumber The value for residueNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "residueNumber", required = true)
    @CanIgnoreReturnValue 
    public final Builder residueNumber(int residueNumber) {
      this.residueNumber = residueNumber;
      initBits &= ~INIT_BIT_RESIDUE_NUMBER;
      return this;
    }

    /**
     * Initializes the optional value {@link PdbAtomLine#insertionCode() insertionCode} to insertionCode.
     * @param insertionCode The value for insertionCode
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder insertionCode(String insertionCode) {
      this.insertionCode = Objects.requireNonNull(insertionCode, "insertionCode");
      return this;
    }

    /**
     * Initializes the optional value {@link PdbAtomLine#insertionCode() insertionCode} to insertionCode.
     * @param insertionCode The value for insertionCode
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("insertionCode")
    @CanIgnoreReturnValue 
    public final Builder insertionCode(Optional<String> insertionCode) {
      this.insertionCode = insertionCode.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#x() x} attribute.
     * @param x The value for x 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "x", required = true)
    @CanIgnoreReturnValue 
    public final Builder x(double x) {
      this.x = x;
      initBits &= ~INIT_BIT_X;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#y() y} attribute.
     * @param y The value for y 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "y", required = true)
    @CanIgnoreReturnValue 
    public final Builder y(double y) {
      this.y = y;
      initBits &= ~INIT_BIT_Y;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#z() z} attribute.
     * @param z The value for z 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "z", required = true)
    @CanIgnoreReturnValue 
    public final Builder z(double z) {
      this.z = z;
      initBits &= ~INIT_BIT_Z;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#occupancy() occupancy} attribute.
     * @param occupancy The value for occupancy 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "occupancy", required = true)
    @CanIgnoreReturnValue 
    public final Builder occupancy(double occupancy) {
      this.occupancy = occupancy;
      initBits &= ~INIT_BIT_OCCUPANCY;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#temperatureFactor() temperatureFactor} attribute.
     * @param temperatureFactor The value for temperatureFactor 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "temperatureFactor", required = true)
    @CanIgnoreReturnValue 
    public final Builder temperatureFactor(double temperatureFactor) {
      this.temperatureFactor = temperatureFactor;
      initBits &= ~INIT_BIT_TEMPERATURE_FACTOR;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#elementSymbol() elementSymbol} attribute.
     * @param elementSymbol The value for elementSymbol 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "elementSymbol", required = true)
    @CanIgnoreReturnValue 
    public final Builder elementSymbol(String elementSymbol) {
      this.elementSymbol = Objects.requireNonNull(elementSymbol, "elementSymbol");
      initBits &= ~INIT_BIT_ELEMENT_SYMBOL;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbAtomLine#charge() charge} attribute.
     * @param charge The value for charge 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value = "charge", required = true)
    @CanIgnoreReturnValue 
    public final Builder charge(String charge) {
      this.charge = Objects.requireNonNull(charge, "charge");
      initBits &= ~INIT_BIT_CHARGE;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePdbAtomLine ImmutablePdbAtomLine}.
     * @return An immutable instance of PdbAtomLine
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePdbAtomLine build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePdbAtomLine(
          null,
          serialNumber,
          atomName,
          alternateLocation,
          residueName,
          chainIdentifier,
          residueNumber,
          insertionCode,
          x,
          y,
          z,
          occupancy,
          temperatureFactor,
          elementSymbol,
          charge);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SERIAL_NUMBER) != 0) attributes.add("serialNumber");
      if ((initBits & INIT_BIT_ATOM_NAME) != 0) attributes.add("atomName");
      if ((initBits & INIT_BIT_RESIDUE_NAME) != 0) attributes.add("residueName");
      if ((initBits & INIT_BIT_CHAIN_IDENTIFIER) != 0) attributes.add("chainIdentifier");
      if ((initBits & INIT_BIT_RESIDUE_NUMBER) != 0) attributes.add("residueNumber");
      if ((initBits & INIT_BIT_X) != 0) attributes.add("x");
      if ((initBits & INIT_BIT_Y) != 0) attributes.add("y");
      if ((initBits & INIT_BIT_Z) != 0) attributes.add("z");
      if ((initBits & INIT_BIT_OCCUPANCY) != 0) attributes.add("occupancy");
      if ((initBits & INIT_BIT_TEMPERATURE_FACTOR) != 0) attributes.add("temperatureFactor");
      if ((initBits & INIT_BIT_ELEMENT_SYMBOL) != 0) attributes.add("elementSymbol");
      if ((initBits & INIT_BIT_CHARGE) != 0) attributes.add("charge");
      return "Cannot build PdbAtomLine, some of required attributes are not set " + attributes;
    }
  }
}
