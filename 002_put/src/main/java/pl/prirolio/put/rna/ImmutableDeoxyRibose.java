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
 * Immutable implementation of {@link DeoxyRibose}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDeoxyRibose.builder()}.
 */
@Generated(from = "DeoxyRibose", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
final class ImmutableDeoxyRibose extends DeoxyRibose {
    private ImmutableDeoxyRibose() {
    }

    /**
     * This instance is equal to all instances of {@code ImmutableDeoxyRibose} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableDeoxyRibose
                && equalsByValue((ImmutableDeoxyRibose) another);
    }

    private boolean equalsByValue(ImmutableDeoxyRibose another) {
        return true;
    }

    /**
     * Returns a constant hash code value.
     *
     * @return {@code 1205977088}
     */
    @Override
    public int hashCode() {
        return 1205977088;
    }

    /**
     * Prints the immutable value {@code DeoxyRibose}.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "DeoxyRibose{}";
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @Generated(from = "DeoxyRibose", generator = "Immutables")
    static final class Json extends DeoxyRibose {
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable instance of DeoxyRibose
     * @deprecated Do not use this method, for use by JSON
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableDeoxyRibose fromJson(Json json) {
        Builder builder = ImmutableDeoxyRibose.builder();
        return builder.build();
    }

    private static final ImmutableDeoxyRibose INSTANCE = validate(new ImmutableDeoxyRibose());

    /**
     * Returns an immutable singleton instance of DeoxyRibose.
     *
     * @return An immutable instance of DeoxyRibose
     */
    public static ImmutableDeoxyRibose of() {
        return INSTANCE;
    }

    private static ImmutableDeoxyRibose validate(ImmutableDeoxyRibose instance) {
        return INSTANCE != null && INSTANCE.equalsByValue(instance) ? INSTANCE : instance;
    }

    /**
     * Creates an immutable copy of a {@link DeoxyRibose} value.
     * Returns an immutable instance. Does not copy if instance is already of immutable type.
     *
     * @param instance The instance to copy
     * @return A copied immutable DeoxyRibose instance
     */
    public static ImmutableDeoxyRibose copyOf(DeoxyRibose instance) {
        if (instance instanceof ImmutableDeoxyRibose) {
            return (ImmutableDeoxyRibose) instance;
        }
        return ImmutableDeoxyRibose.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableDeoxyRibose ImmutableDeoxyRibose}.
     * <pre>
     * ImmutableDeoxyRibose.builder()
     *    .build();
     * </pre>
     *
     * @return A new ImmutableDeoxyRibose builder
     */
    public static ImmutableDeoxyRibose.Builder builder() {
        return new ImmutableDeoxyRibose.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableDeoxyRibose ImmutableDeoxyRibose}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "DeoxyRibose", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code DeoxyRibose} instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(DeoxyRibose instance) {
            Objects.requireNonNull(instance, "instance");
            return this;
        }

        /**
         * Builds a new {@link ImmutableDeoxyRibose ImmutableDeoxyRibose}.
         *
         * @return An immutable instance of DeoxyRibose
         */
        public ImmutableDeoxyRibose build() {
            return ImmutableDeoxyRibose.of();
        }
    }
}
