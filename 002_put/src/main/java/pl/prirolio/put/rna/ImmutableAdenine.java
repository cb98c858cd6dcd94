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
 * Immutable implementation of {@link Adenine}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAdenine.builder()}.
 */
@Generated(from = "Adenine", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
final class ImmutableAdenine extends Adenine {
    private ImmutableAdenine() {
    }

    /**
     * This instance is equal to all instances of {@code ImmutableAdenine} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableAdenine
                && equalsByValue((ImmutableAdenine) another);
    }

    private boolean equalsByValue(ImmutableAdenine another) {
        return true;
    }

    /**
     * Returns a constant hash code value.
     *
     * @return {@code 1990515663}
     */
    @Override
    public int hashCode() {
        return 1990515663;
    }

    /**
     * Prints the immutable value {@code Adenine}.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "Adenine{}";
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @Generated(from = "Adenine", generator = "Immutables")
    static final class Json extends Adenine {
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable instance of Adenine
     * @deprecated Do not use this method, for use by JSON
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableAdenine fromJson(Json json) {
        Builder builder = ImmutableAdenine.builder();
        return builder.build();
    }

    private static final ImmutableAdenine INSTANCE = validate(new ImmutableAdenine());

    /**
     * Returns an immutable singleton instance of Adenine.
     *
     * @return An immutable instance of Adenine
     */
    public static ImmutableAdenine of() {
        return INSTANCE;
    }

    private static ImmutableAdenine validate(ImmutableAdenine instance) {
        return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
    }

    /**
     * Creates an immutable copy of a {@link Adenine} value.
     * Returns an immutable instance. Does not copy if instance is already of immutable type.
     *
     * @param instance The instance to copy
     * @return A copied immutable Adenine instance
     */
    public static ImmutableAdenine copyOf(Adenine instance) {
        if (instance instanceof ImmutableAdenine) {
            return (ImmutableAdenine) instance;
        }
        return ImmutableAdenine.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableAdenine ImmutableAdenine}.
     * <pre>
     * ImmutableAdenine.builder()
     *    .build();
     * </pre>
     *
     * @return A new ImmutableAdenine builder
     */
    public static ImmutableAdenine.Builder builder() {
        return new ImmutableAdenine.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableAdenine ImmutableAdenine}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "Adenine", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code Adenine} instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(Adenine instance) {
            Objects.requireNonNull(instance, "instance");
            return this;
        }

        /**
         * Builds a new {@link ImmutableAdenine ImmutableAdenine}.
         *
         * @return An immutable instance of Adenine
         */
        public ImmutableAdenine build() {
            return ImmutableAdenine.of();
        }
    }
}
