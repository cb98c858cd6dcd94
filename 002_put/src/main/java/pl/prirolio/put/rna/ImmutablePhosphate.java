package pl.prirolio.put.rna;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link Phosphate}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePhosphate.builder()}.
 */
@Generated(from = "Phosphate", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutablePhosphate extends Phosphate {
    private ImmutablePhosphate() {
    }

    /**
     * This instance is equal to all instances of {@code ImmutablePhosphate} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutablePhosphate
                && equalsByValue((ImmutablePhosphate) another);
    }

    private boolean equalsByValue(ImmutablePhosphate another) {
        return true;
    }

    /**
     * Returns a constant hash code value.
     *
     * @return {@code -901097031}
     */
    @Override
    public int hashCode() {
        return -901097031;
    }

    /**
     * Prints the immutable value {@code Phosphate}.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "Phosphate{}";
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @Generated(from = "Phosphate", generator = "Immutables")
    static final class Json extends Phosphate {
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable instance of Phosphate
     * @deprecated Do not use this method, for use by JSON
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutablePhosphate fromJson(Json json) {
        Builder builder = ImmutablePhosphate.builder();
        return builder.build();
    }

    private static final ImmutablePhosphate INSTANCE = validate(new ImmutablePhosphate());

    /**
     * Returns an immutable singleton instance of Phosphate.
     *
     * @return An immutable instance of Phosphate
     */
    public static ImmutablePhosphate of() {
        return INSTANCE;
    }

    private static ImmutablePhosphate validate(ImmutablePhosphate instance) {
        return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
    }

    /**
     * Creates an immutable copy of a {@link Phosphate} value.
     * Returns an immutable instance. Does not copy if instance is already of immutable type.
     *
     * @param instance The instance to copy
     * @return A copied immutable Phosphate instance
     */
    public static ImmutablePhosphate copyOf(Phosphate instance) {
        if (instance instanceof ImmutablePhosphate) {
            return (ImmutablePhosphate) instance;
        }
        return ImmutablePhosphate.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutablePhosphate ImmutablePhosphate}.
     * <pre>
     * ImmutablePhosphate.builder()
     *    .build();
     * </pre>
     *
     * @return A new ImmutablePhosphate builder
     */
    public static ImmutablePhosphate.Builder builder() {
        return new ImmutablePhosphate.Builder();
    }

    /**
     * Builds instances of type {@link ImmutablePhosphate ImmutablePhosphate}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "Phosphate", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code Phosphate} instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(Phosphate instance) {
            Objects.requireNonNull(instance, "instance");
            return this;
        }

        /**
         * Builds a new {@link ImmutablePhosphate ImmutablePhosphate}.
         *
         * @return An immutable instance of Phosphate
         */
        public ImmutablePhosphate build() {
            return ImmutablePhosphate.of();
        }
    }
}
