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

/**
 * Immutable implementation of {@link PdbModresLine}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePdbModresLine.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "PdbModresLine", generator = "Immutables")
@Immutable
public final class ImmutablePdbModresLine extends PdbModresLine {
  private final String idCode;
  private final String residueName;
  private final String chainIdentifier;
  private final int residueNumber;
  private final @Nullable String insertionCode;
  private final String standardResidueName;
  private final String comment;

  private ImmutablePdbModresLine(
      String idCode,
      String residueName,
      String chainIdentifier,
      int residueNumber,
      Optional<String> insertionCode,
      String standardResidueName,
      String comment) {
    this.idCode = Objects.requireNonNull(idCode, "idCode");
    this.residueName = Objects.requireNonNull(residueName, "residueName");
    this.chainIdentifier = Objects.requireNonNull(chainIdentifier, "chainIdentifier");
    this.residueNumber = residueNumber;
    this.insertionCode = insertionCode.orElse(null);
    this.standardResidueName = Objects.requireNonNull(standardResidueName, "standardResidueName");
    this.comment = Objects.requireNonNull(comment, "comment");
  }

  private ImmutablePdbModresLine(
      ImmutablePdbModresLine original,
      String idCode,
      String residueName,
      String chainIdentifier,
      int residueNumber,
      @Nullable String insertionCode,
      String standardResidueName,
      String comment) {
    this.idCode = idCode;
    this.residueName = residueName;
    this.chainIdentifier = chainIdentifier;
    this.residueNumber = residueNumber;
    this.insertionCode = insertionCode;
    this.standardResidueName = standardResidueName;
    this.comment = comment;
  }

  /**
   * Gets idCode field (value must not be null).
   * @return idCode field value
   */
  @JsonProperty(value="idCode", required=true)
  @Override
  public String idCode() {
    return idCode;
  }

  /**
   * Gets residueName field (value must not be null).
   * @return residueName field value
   */
  @JsonProperty(value="residueName", required=true)
  @Override
  public String residueName() {
    return residueName;
  }

  /**
   * Gets chainIdentifier field (value must not be null).
   * @return chainIdentifier field value
   */
  @JsonProperty(value="chainIdentifier", required=true)
  @Override
  public String chainIdentifier() {
    return chainIdentifier;
  }

  /**
   * Gets residueNumber field.
   * @return residueNumber field value
   */
  @JsonProperty(value="residueNumber", required=true)
  @Override
  public int residueNumber() {
    return residueNumber;
  }

  /**
   * Gets insertionCode field (value must not be null).
   * @return insertionCode field value
   */
  @JsonProperty("insertionCode")
  @Override
  public Optional<String> insertionCode() {
    return Optional.ofNullable(insertionCode);
  }

  /**
   * Gets standardResidueName field (value must not be null).
   * @return standardResidueName field value
   */
  @JsonProperty(value="standardResidueName", required=true)
  @Override
  public String standardResidueName() {
    return standardResidueName;
  }

  /**
   * Gets comment field (value must not be null).
   * @return comment field value
   */
  @JsonProperty(value="comment", required=true)
  @Override
  public String comment() {
    return comment;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbModresLine#idCode() idCode} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for idCode (value must not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbModresLine withIdCode(String value) {
    String newValue = Objects.requireNonNull(value, "idCode");
    if (this.idCode.equals(newValue)) return this;
    return new ImmutablePdbModresLine(
        this,
        newValue,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.standardResidueName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbModresLine#residueName() residueName} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for residueName (value must not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbModresLine withResidueName(String value) {
    String newValue = Objects.requireNonNull(value, "residueName");
    if (this.residueName.equals(newValue)) return this;
    return new ImmutablePdbModresLine(
        this,
        this.idCode,
        newValue,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.standardResidueName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbModresLine#chainIdentifier() chainIdentifier} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for chainIdentifier (value must not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbModresLine withChainIdentifier(String value) {
    String newValue = Objects.requireNonNull(value, "chainIdentifier");
    if (this.chainIdentifier.equals(newValue)) return this;
    return new ImmutablePdbModresLine(
        this,
        this.idCode,
        this.residueName,
        newValue,
        this.residueNumber,
        this.insertionCode,
        this.standardResidueName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbModresLine#residueNumber() residueNumber} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for residueNumber
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbModresLine withResidueNumber(int value) {
    if (this.residueNumber == value) return this;
    return new ImmutablePdbModresLine(
        this,
        this.idCode,
        this.residueName,
        this.chainIdentifier,
        value,
        this.insertionCode,
        this.standardResidueName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PdbModresLine#insertionCode() insertionCode} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for insertionCode (value must not be null)
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePdbModresLine withInsertionCode(String value) {
    String newValue = Objects.requireNonNull(value, "insertionCode");
    if (Objects.equals(this.insertionCode, newValue)) return this;
    return new ImmutablePdbModresLine(
        this,
        this.idCode,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        newValue,
        this.standardResidueName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PdbModresLine#insertionCode() insertionCode} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for insertionCode
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePdbModresLine withInsertionCode(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.insertionCode, value)) return this;
    return new ImmutablePdbModresLine(
        this,
        this.idCode,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        value,
        this.standardResidueName,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbModresLine#standardResidueName() standardResidueName} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for standardResidueName (value must not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbModresLine withStandardResidueName(String value) {
    String newValue = Objects.requireNonNull(value, "standardResidueName");
    if (this.standardResidueName.equals(newValue)) return this;
    return new ImmutablePdbModresLine(
        this,
        this.idCode,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        newValue,
        this.comment);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PdbModresLine#comment() comment} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for comment (value must not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePdbModresLine withComment(String value) {
    String newValue = Objects.requireNonNull(value, "comment");
    if (this.comment.equals(newValue)) return this;
    return new ImmutablePdbModresLine(
        this,
        this.idCode,
        this.residueName,
        this.chainIdentifier,
        this.residueNumber,
        this.insertionCode,
        this.standardResidueName,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePdbModresLine} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePdbModresLine
        && equalsByValue((ImmutablePdbModresLine) another);
  }

  private boolean equalsByValue(ImmutablePdbModresLine another) {
    return idCode.equals(another.idCode)
        && residueName.equals(another.residueName)
        && chainIdentifier.equals(another.chainIdentifier)
        && residueNumber == another.residueNumber
        && Objects.equals(insertionCode, another.insertionCode)
        && standardResidueName.equals(another.standardResidueName)
        && comment.equals(another.comment);
  }

  /**
   * Computes a hash code from attributes: {@code idCode}, {@code residueName}, {@code chainIdentifier}, {@code residueNumber}, {@code insertionCode}, {@code standardResidueName}, {@code comment}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + idCode.hashCode();
    h += (h << 5) + residueName.hashCode();
    h += (h << 5) + chainIdentifier.hashCode();
    h += (h << 5) + residueNumber;
    h += (h << 5) + Objects.hashCode(insertionCode);
    h += (h << 5) + standardResidueName.hashCode();
    h += (h << 5) + comment.hashCode();
    return h;
  }

  /**
   * Mutable JSON-bindable data structure used by Jackson to deserialize {@link PdbModresLine}.
   */
  @Deprecated
  @JsonDeserialize
  @Generated(from = "PdbModresLine", generator = "Immutables")
  static final class Json extends PdbModresLine {
    @JsonIgnore @Nullable String _idCode;
    @JsonIgnore @Nullable String _residueName;
    @JsonIgnore @Nullable String _chainIdentifier;
    @JsonIgnore int _residueNumber;
    @JsonIgnore boolean residueNumberIsSet;
    @JsonIgnore @Nullable Optional<String> _insertionCode = Optional.empty();
    @JsonIgnore @Nullable String _standardResidueName;
    @JsonIgnore @Nullable String _comment;

    /**
     * @see PdbModresLine#idCode()
     */
    @JsonProperty(value="idCode", required=true)
    public void setIdCode(String idCode) {
      this._idCode = idCode;
    }

    /**
     * @see PdbModresLine#residueName()
     */
    @JsonProperty(value="residueName", required=true)
    public void setResidueName(String residueName) {
      this._residueName = residueName;
    }

    /**
     * @see PdbModresLine#chainIdentifier()
     */
    @JsonProperty(value="chainIdentifier", required=true)
    public void setChainIdentifier(String chainIdentifier) {
      this._chainIdentifier = chainIdentifier;
    }

    /**
     * @see PdbModresLine#residueNumber()
     */
    @JsonProperty(value="residueNumber", required=true)
    public void setResidueNumber(int residueNumber) {
      this._residueNumber = residueNumber;
      this.residueNumberIsSet = true;
    }

    /**
     * @see PdbModresLine#insertionCode()
     */
    @JsonProperty("insertionCode")
    public void setInsertionCode(Optional<String> insertionCode) {
      this._insertionCode = insertionCode;
    }

    /**
     * @see PdbModresLine#standardResidueName()
     */
    @JsonProperty(value="standardResidueName", required=true)
    public void setStandardResidueName(String standardResidueName) {
      this._standardResidueName = standardResidueName;
    }

    /**
     * @see PdbModresLine#comment()
     */
    @JsonProperty(value="comment", required=true)
    public void setComment(String comment) {
      this._comment = comment;
    }

    @Override
    public String idCode() { throw new UnsupportedOperationException(); }
    @Override
    public String residueName() { throw new UnsupportedOperationException(); }
    @Override
    public String chainIdentifier() { throw new UnsupportedOperationException(); }
    @Override
    public int residueNumber() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> insertionCode() { throw new UnsupportedOperationException(); }
    @Override
    public String standardResidueName() { throw new UnsupportedOperationException(); }
    @Override
    public String comment() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable instance of PdbModresLine
   * @deprecated This is a Jackson binding creator, not intended for direct use
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutablePdbModresLine fromJson(Json json) {
    Builder builder = ImmutablePdbModresLine.builder();
    if (json._idCode != null) {
      builder.idCode(json._idCode);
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
    if (json._standardResidueName != null) {
      builder.standardResidueName(json._standardResidueName);
    }
    if (json._comment != null) {
      builder.comment(json._comment);
    }
    return builder.build();
  }

  /**
   * Creates an immutable instance of {@link PdbModresLine}.
   * @param idCode The value for the {@code idCode} attribute (value must not be null)
   * @param residueName The value for the {@code residueName} attribute (value must not be null)
   * @param chainIdentifier The value for the {@code chainIdentifier} attribute (value must not be null)
   * @param residueNumber The value for the {@code residueNumber} attribute
   * @param insertionCode The value for the {@code insertionCode} attribute (value must not be null)
   * @param standardResidueName The value for the {@code standardResidueName} attribute (value must not be null)
   * @param comment The value for the {@code comment} attribute (value must not be null)
   * @return An immutable PdbModresLine instance
   */
  public static ImmutablePdbModresLine of(String idCode, String residueName, String chainIdentifier, int residueNumber, Optional<String> insertionCode, String standardResidueName, String comment) {
    return new ImmutablePdbModresLine(idCode, residueName, chainIdentifier, residueNumber, insertionCode, standardResidueName, comment);
  }

  /**
   * Creates an immutable copy of a {@link PdbModresLine} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PdbModresLine instance
   */
  public static ImmutablePdbModresLine copyOf(PdbModresLine instance) {
    if (instance instanceof ImmutablePdbModresLine) {
      return (ImmutablePdbModresLine) instance;
    }
    return ImmutablePdbModresLine.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePdbModresLine ImmutablePdbModresLine}.
   * <pre>
   * ImmutablePdbModresLine.builder()
   *    .idCode(String) // required {@link PdbModresLine#idCode() idCode}
   *    .residueName(String) // required {@link PdbModresLine#residueName() residueName}
   *    .chainIdentifier(String) // required {@link PdbModresLine#chainIdentifier() chainIdentifier}
   *    .residueNumber(int) // required {@link PdbModresLine#residueNumber() residueNumber}
   *    .insertionCode(String) // optional {@link PdbModresLine#insertionCode() insertionCode}
   *    .standardResidueName(String) // required {@link PdbModresLine#standardResidueName() standardResidueName}
   *    .comment(String) // required {@link PdbModresLine#comment() comment}
   *    .build();
   * </pre>
   * @return A new ImmutablePdbModresLine builder
   */
  public static ImmutablePdbModresLine.Builder builder() {
    return new ImmutablePdbModresLine.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePdbModresLine ImmutablePdbModresLine}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PdbModresLine", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID_CODE = 0x1L;
    private static final long INIT_BIT_RESIDUE_NAME = 0x2L;
    private static final long INIT_BIT_CHAIN_IDENTIFIER = 0x4L;
    private static final long INIT_BIT_RESIDUE_NUMBER = 0x8L;
    private static final long INIT_BIT_STANDARD_RESIDUE_NAME = 0x10L;
    private static final long INIT_BIT_COMMENT = 0x20L;
    private long initBits = 0x3f;

    private @Nullable String idCode;
    private @Nullable String residueName;
    private @Nullable String chainIdentifier;
    private int residueNumber;
    private @Nullable String insertionCode;
    private @Nullable String standardResidueName;
    private @Nullable String comment;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ChainNumberICode} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ChainNumberICode instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PdbModresLine} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(PdbModresLine instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    private void mergeInternal(Object object) {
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
        if ((bits & 0x2L) == 0) {
          residueNumber(instance.residueNumber());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          chainIdentifier(instance.chainIdentifier());
          bits |= 0x4L;
        }
      }
      if (object instanceof PdbModresLine) {
        PdbModresLine instance = (PdbModresLine) object;
        standardResidueName(instance.standardResidueName());
        residueName(instance.residueName());
        idCode(instance.idCode());
        if ((bits & 0x2L) == 0) {
          residueNumber(instance.residueNumber());
          bits |= 0x2L;
        }
        comment(instance.comment());
        if ((bits & 0x1L) == 0) {
          Optional<String> insertionCodeOptional = instance.insertionCode();
          if (insertionCodeOptional.isPresent()) {
            insertionCode(insertionCodeOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x4L) == 0) {
          chainIdentifier(instance.chainIdentifier());
          bits |= 0x4L;
        }
      }
    }

    /**
     * Initializes the value for the {@link PdbModresLine#idCode() idCode} attribute.
     * @param idCode The value for idCode 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value="idCode", required=true)
    @CanIgnoreReturnValue 
    public final Builder idCode(String idCode) {
      this.idCode = Objects.requireNonNull(idCode, "idCode");
      initBits &= ~INIT_BIT_ID_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbModresLine#residueName() residueName} attribute.
     * @param residueName The value for residueName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value="residueName", required=true)
    @CanIgnoreReturnValue 
    public final Builder residueName(String residueName) {
      this.residueName = Objects.requireNonNull(residueName, "residueName");
      initBits &= ~INIT_BIT_RESIDUE_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbModresLine#chainIdentifier() chainIdentifier} attribute.
     * @param chainIdentifier The value for chainIdentifier 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value="chainIdentifier", required=true)
    @CanIgnoreReturnValue 
    public final Builder chainIdentifier(String chainIdentifier) {
      this.chainIdentifier = Objects.requireNonNull(chainIdentifier, "chainIdentifier");
      initBits &= ~INIT_BIT_CHAIN_IDENTIFIER;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbModresLine#residueNumber() residueNumber} attribute.
     * @param residueNumber The value for residueNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value="residueNumber", required=true)
    @CanIgnoreReturnValue 
    public final Builder residueNumber(int residueNumber) {
      this.residueNumber = residueNumber;
      initBits &= ~INIT_BIT_RESIDUE_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbModresLine#insertionCode() insertionCode} attribute.
     * @param insertionCode The value for insertionCode 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder insertionCode(String insertionCode) {
      this.insertionCode = Objects.requireNonNull(insertionCode, "insertionCode");
      return this;
    }

    /**
     * Initializes the optional value {@link PdbModresLine#insertionCode() insertionCode} to insertionCode.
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
     * Initializes the value for the {@link PdbModresLine#standardResidueName() standardResidueName} attribute.
     * @param standardResidueName The value for standardResidueName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value="standardResidueName", required=true)
    @CanIgnoreReturnValue 
    public final Builder standardResidueName(String standardResidueName) {
      this.standardResidueName = Objects.requireNonNull(standardResidueName, "standardResidueName");
      initBits &= ~INIT_BIT_STANDARD_RESIDUE_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link PdbModresLine#comment() comment} attribute.
     * @param comment The value for comment 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty(value="comment", required=true)
    @CanIgnoreReturnValue 
    public final Builder comment(String comment) {
      this.comment = Objects.requireNonNull(comment, "comment");
      initBits &= ~INIT_BIT_COMMENT;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePdbModresLine ImmutablePdbModresLine}.
     * @return An immutable instance of PdbModresLine
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePdbModresLine build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePdbModresLine(
          null,
          idCode,
          residueName,
          chainIdentifier,
          residueNumber,
          insertionCode,
          standardResidueName,
          comment);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID_CODE) != 0) attributes.add("idCode");
      if ((initBits & INIT_BIT_RESIDUE_NAME) != 0) attributes.add("residueName");
      if ((initBits & INIT_BIT_CHAIN_IDENTIFIER) != 0) attributes.add("chainIdentifier");
      if ((initBits & INIT_BIT_RESIDUE_NUMBER) != 0) attributes.add("residueNumber");
      if ((initBits & INIT_BIT_STANDARD_RESIDUE_NAME) != 0) attributes.add("standardResidueName");
      if ((initBits & INIT_BIT_COMMENT) != 0) attributes.add("comment");
      return "Cannot build PdbModresLine, some of required attributes are not set " + attributes;
    }
  }
}
