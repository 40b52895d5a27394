/*
 * Import options registered under the name "sybyl", adding nothing to the general options.
 * Instances come from a self-typed builder whose default subclass backs both builder() and the
 * no-argument constructor.
 */
package beldetia.marvin.io.formats.tripos;

import beldetia.formats.GeneralImportOptions;
import beldetia.formats.ImportFormat;

@ImportFormat(name = "sybyl")
public class SybylImportOptions extends GeneralImportOptions {

    /**
     * The recursive type parameter lets inherited setters return the concrete builder, which
     * self() supplies.
     */
    public static abstract class Builder<T extends Builder<T>> extends GeneralImportOptions.Builder<T> {

        @Override
        public SybylImportOptions build() {
            return new SybylImportOptions(this);
        }
    }

    private static class DefaultBuilder extends Builder<DefaultBuilder> {

        @Override
        public DefaultBuilder self() {
            return this;
        }
    }

    public static Builder<?> builder() {
        return new DefaultBuilder();
    }

    protected SybylImportOptions(Builder<?> builder) {
        super(builder);
    }

    public SybylImportOptions() {
        this(builder());
    }
}
