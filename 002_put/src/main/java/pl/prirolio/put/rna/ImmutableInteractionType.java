package pl.prirolio.put.rna;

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

/**
 * Immutable implementation of {@link InteractionType}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableInteractionType.builder()}.
 */
@Generated(from = "InteractionType", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableInteractionType extends InteractionType {
    private final NucleotideComponentType left;
    private final NucleotideComponentType right;
    private final boolean isPairing;
    private final String description;

    private ImmutableInteractionType(
            NucleotideComponentType left,
            NucleotideComponentType right,
            boolean isPairing,
            String description) {
        this.left = left;
        this.right = right;
        this.isPairing = isPairing;
        this.description = description;
    }

    private ImmutableInteractionType(ImmutableInteractionType.Builder builder) {
        this.left = builder.left;
        this.right = builder.right;
        this.isPairing = builder.isPairing;
        this.description = builder.description != null
                ? builder.description
                : Objects.requireNonNull(super.description(), "description");
    }

    /**
     * @return value of {@code left} attribute
     */
    @JsonProperty(value = "left", required = true)
    @Override
    public NucleotideComponentType left() {
        return left;
    }

    /**
     * @return value of {@code right} attribute
     */
    @JsonProperty(value = "right", required = true)
    @Override
    public NucleotideComponentType right() {
        return right;
    }

    /**
     * @return value of {@code isPairing} attribute
     */
    @JsonProperty(value = "isPairing", required = true)
    @Override
    public boolean isPairing() {
        return isPairing;
    }

    /**
     * @return value of {@code description} attribute
     */
    @JsonProperty("description")
    @Override
    public String description() {
        return description;
    }

    /**
     * Copy of the current instance with a new value for attribute {@code left}.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for {@code left} attribute
     * @return A new ImmutableInteractionType instance or {@code this}
     */
    public final ImmutableInteractionType withLeft(NucleotideComponentType value) {
        NucleotideComponentType newValue = Objects.requireNonNull(value, "left");
        if (this.left == newValue) {
            return this;
        }
        return new ImmutableInteractionType(newValue, this.right, this.isPairing, this.description);
    }

    /**
     * Copy of the current instance with a new value for attribute {@code right}.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for {@code right} attribute
     * @return A new ImmutableInteractionType instance or {@code this}
     */
    public final ImmutableInteractionType withRight(NucleotideComponentType value) {
        NucleotideComponentType newValue = Objects.requireNonNull(value, "right");
        if (this.right == newValue) {
            return this;
        }
        return new ImmutableInteractionType(this.left, newValue, this.isPairing, this.description);
    }

    /**
     * Copy of the current instance with a new value for attribute {@code isPairing}.
     * A primitive value constant prevents copying by returning {@code this}.
     *
     * @param value A new value for {@code isPairing} attribute
     * @return A new ImmutableInteractionType instance or {@code this}
     */
    public final ImmutableInteractionType withIsPairing(boolean value) {
        if (this.isPairing == value) {
            return this;
        }
        return new ImmutableInteractionType(this.left, this.right, value, this.description);
    }

    /**
     * Copy of the current instance with a new value for attribute {@code description}.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for {@code description} attribute
     * @return A new ImmutableInteractionType instance or {@code this}
     */
    public final ImmutableInteractionType withDescription(String value) {
        String newValue = Objects.requireNonNull(value, "description");
        if (this.description.equals(newValue)) {
            return this;
        }
        return new ImmutableInteractionType(this.left, this.right, this.isPairing, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableInteractionType} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableInteractionType
                && equalsByValue((ImmutableInteractionType) another);
    }

    private boolean equalsByValue(ImmutableInteractionType another) {
        return left.equals(another.left)
                && right.equals(another.right)
                && isPairing == another.isPairing
                && description.equals(another.description);
    }

    /**
     * Computes a hash code from attributes: {@code left}, {@code right}, {@code isPairing}, {@code description}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + left.hashCode();
        h += (h << 5) + right.hashCode();
        h += (h << 5) + Boolean.hashCode(isPairing);
        h += (h << 5) + description.hashCode();
        return h;
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @Generated(from = "InteractionType", generator = "Immutables")
    static final class Json extends InteractionType {
        @JsonIgnore
        @Nullable
        NucleotideComponentType _left;
        @JsonIgnore
        @Nullable
        NucleotideComponentType _right;
        @JsonIgnore
        boolean _isPairing;
        @JsonIgnore
        boolean isPairingIsSet;
        @JsonIgnore
        @Nullable
        String _description;

        @JsonProperty(value = "left", required = true)
        public void setLeft(NucleotideComponentType left) {
            this._left = left;
        }

        @JsonProperty(value = "right", required = true)
        public void setRight(NucleotideComponentType right) {
            this._right = right;
        }

        @JsonProperty(value = "isPairing", required = true)
        public void setIsPairing(boolean isPairing) {
            this._isPairing = isPairing;
            this.isPairingIsSet = true;
        }

        @JsonProperty("description")
        public void setDescription(String description) {
            this._description = description;
        }

        @Override
        public NucleotideComponentType left() {
            throw new UnsupportedOperationException();
        }

        @Override
        public NucleotideComponentType right() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isPairing() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String description() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable instance of InteractionType
     * @deprecated Do not use this method, for use by JSON
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableInteractionType fromJson(Json json) {
        ImmutableInteractionType.Builder builder = ImmutableInteractionType.builder();
        if (json._left != null) {
            builder.left(json._left);
        }
        if (json._right != null) {
            builder.right(json._right);
        }
        if (json.isPairingIsSet) {
            builder.isPairing(json._isPairing);
        }
        if (json._description != null) {
            builder.description(json._description);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link InteractionType} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable InteractionType instance
     */
    public static ImmutableInteractionType copyOf(InteractionType instance) {
        if (instance instanceof ImmutableInteractionType) {
            return (ImmutableInteractionType) instance;
        }
        return ImmutableInteractionType.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableInteractionType ImmutableInteractionType}.
     * <pre>
     * ImmutableInteractionType.builder()
     *    .left(NucleotideComponentType) // required {@link InteractionType#left() left}
     *    .right(NucleotideComponentType) // required {@link InteractionType#right() right}
     *    .isPairing(boolean) // required {@link InteractionType#isPairing() isPairing}
     *    .description(String) // optional {@link InteractionType#description() description}
     *    .build();
     * </pre>
     *
     * @return A new ImmutableInteractionType builder
     */
    public static ImmutableInteractionType.Builder builder() {
        return new ImmutableInteractionType.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableInteractionType ImmutableInteractionType}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create and instantiate objects.</em>
     */
    @Generated(from = "InteractionType", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_LEFT = 0x1L;
        private static final long INIT_BIT_RIGHT = 0x2L;
        private static final long INIT_BIT_IS_PAIRING = 0x4L;
        private long initBits = 0x7L;

        private @Nullable NucleotideComponentType left;
        private @Nullable NucleotideComponentType right;
        private boolean isPairing;
        private @Nullable String description;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code InteractionType} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(InteractionType instance) {
            Objects.requireNonNull(instance, "instance");
            left(instance.left());
            right(instance.right());
            isPairing(instance.isPairing());
            description(instance.description());
            return this;
        }

        /**
         * Initializes the value for the {@link InteractionType#left() left} attribute.
         *
         * @param left The value for left
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @JsonProperty(value = "left", required = true)
        public final Builder left(NucleotideComponentType left) {
            this.left = Objects.requireNonNull(left, "left");
            initBits &= ~INIT_BIT_LEFT;
            return this;
        }

        /**
         * Initializes the value for the {@link InteractionType#right() right} attribute.
         *
         * @param right The value for right
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @JsonProperty(value = "right", required = true)
        public final Builder right(NucleotideComponentType right) {
            this.right = Objects.requireNonNull(right, "right");
            initBits &= ~INIT_BIT_RIGHT;
            return this;
        }

        /**
         * Initializes the value for the {@link InteractionType#isPairing() isPairing} attribute.
         *
         * @param isPairing The value for isPairing
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @JsonProperty(value = "isPairing", required = true)
        public final Builder isPairing(boolean isPairing) {
            this.isPairing = isPairing;
            initBits &= ~INIT_BIT_IS_PAIRING;
            return this;
        }

        /**
         * Initializes the value for the {@link InteractionType#description() description} attribute.
         *
         * @param description The value for description
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @JsonProperty("description")
        public final Builder description(String description) {
            this.description = Objects.requireNonNull(description, "description");
            return this;
        }

        /**
         * Builds a new {@link ImmutableInteractionType ImmutableInteractionType}.
         *
         * @return An immutable instance of InteractionType
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableInteractionType build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableInteractionType(this);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_LEFT) != 0) attributes.add("left");
            if ((initBits & INIT_BIT_RIGHT) != 0) attributes.add("right");
            if ((initBits & INIT_BIT_IS_PAIRING) != 0) attributes.add("isPairing");
            return "Cannot build InteractionType, some of required attributes are not set " + attributes;
        }
    }
}
