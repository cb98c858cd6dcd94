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
 * Immutable implementation of {@link Cytosine}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableCytosine.builder()}.
 */
@Generated(from = "Cytosine", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
final class ImmutableCytosine extends Cytosine {
    private ImmutableCytosine() {
    }

    /**
     * This instance is equal to all instances of {@code ImmutableCytosine} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableCytosine
                && equalsByValue((ImmutableCytosine) another);
    }

    private boolean equalsByValue(ImmutableCytosine another) {
        return true;
    }

    /**
     * Returns a constant hash code value.
     *
     * @return {@code -1639509055}
     */
    @Override
    public int hashCode() {
        return -1639509055;
    }

    /**
     * Prints the immutable value {@code Cytosine}.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "Cytosine{}";
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @Generated(from = "Cytosine", generator = "Immutables")
    static final class Json extends Cytosine {
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable instance of Cytosine
     * @deprecated Do not use this method, for use by JSON
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableCytosine fromJson(Json json) {
        Builder builder = ImmutableCytosine.builder();
        return builder.build();
    }

    private static final ImmutableCytosine INSTANCE = validate(new ImmutableCytosine());

    /**
     * Returns an immutable singleton instance of Cytosine.
     *
     * @return An immutable instance of Cytosine
     */
    public static ImmutableCytosine of() {
        return INSTANCE;
    }

    private static ImmutableCytosine validate(ImmutableCytosine instance) {
        return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
    }

    /**
     * Creates an immutable copy of a {@link Cytosine} value.
     * Returns an immutable instance. Does not copy if instance is already of immutable type.
     *
     * @param instance The instance to copy
     * @return A copied immutable Cytosine instance
     */
    public static ImmutableCytosine copyOf(Cytosine instance) {
        if (instance instanceof ImmutableCytosine) {
            return (ImmutableCytosine) instance;
        }
        return ImmutableCytosine.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableCytosine ImmutableCytosine}.
     * <pre>
     * ImmutableCytosine.builder()
     *    .build();
     * </pre>
     *
     * @return A new ImmutableCytosine builder
     */
    public static ImmutableCytosine.Builder builder() {
        return new ImmutableCytosine.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableCytosine ImmutableCytosine}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "Cytosine", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code Cytosine} instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(Cytosine instance) {
            Objects.requireNonNull(instance, "instance");
            return this;
        }

        /**
         * Builds a new {@link ImmutableCytosine ImmutableCytosine}.
         *
         * @return An immutable instance of Cytosine
         */
        public ImmutableCytosine build() {
            return ImmutableCytosine.of();
        }
    }
}
