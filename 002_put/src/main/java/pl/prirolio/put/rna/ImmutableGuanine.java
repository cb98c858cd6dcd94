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
 * Immutable implementation of {@link Guanine}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableGuanine.builder()}.
 */
@Generated(from = "Guanine", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
final class ImmutableGuanine extends Guanine {
    private ImmutableGuanine() {
    }

    /**
     * This instance is equal to all instances of {@code ImmutableGuanine} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableGuanine
                && equalsByValue((ImmutableGuanine) another);
    }

    private boolean equalsByValue(ImmutableGuanine another) {
        return true;
    }

    /**
     * Returns a constant hash code value.
     *
     * @return {@code -791395360}
     */
    @Override
    public int hashCode() {
        return -791395360;
    }

    /**
     * Prints the immutable value {@code Guanine}.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "Guanine{}";
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @Generated(from = "Guanine", generator = "Immutables")
    static final class Json extends Guanine {
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable instance of Guanine
     * @deprecated Do not use this method, for use by JSON
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableGuanine fromJson(Json json) {
        Builder builder = ImmutableGuanine.builder();
        return builder.build();
    }

    private static final ImmutableGuanine INSTANCE = validate(new ImmutableGuanine());

    /**
     * Returns an immutable singleton instance of Guanine.
     *
     * @return An immutable instance of Guanine
     */
    public static ImmutableGuanine of() {
        return INSTANCE;
    }

    private static ImmutableGuanine validate(ImmutableGuanine instance) {
        return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
    }

    /**
     * Creates an immutable copy of a {@link Guanine} value.
     * Returns an immutable instance. Does not copy if instance is already of immutable type.
     *
     * @param instance The instance to copy
     * @return A copied immutable Guanine instance
     */
    public static ImmutableGuanine copyOf(Guanine instance) {
        if (instance instanceof ImmutableGuanine) {
            return (ImmutableGuanine) instance;
        }
        return ImmutableGuanine.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableGuanine ImmutableGuanine}.
     * <pre>
     * ImmutableGuanine.builder()
     *    .build();
     * </pre>
     *
     * @return A new ImmutableGuanine builder
     */
    public static ImmutableGuanine.Builder builder() {
        return new ImmutableGuanine.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableGuanine ImmutableGuanine}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "Guanine", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code Guanine} instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(Guanine instance) {
            Objects.requireNonNull(instance, "instance");
            return this;
        }

        /**
         * Builds a new {@link ImmutableGuanine ImmutableGuanine}.
         *
         * @return An immutable instance of Guanine
         */
        public ImmutableGuanine build() {
            return ImmutableGuanine.of();
        }
    }
}
