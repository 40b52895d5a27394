package beldetia.formats;

/**
 * Base of the import options of the formats.
 */
public class GeneralImportOptions {

    /** Base of the builders of the import options. */
    public static abstract class Builder<T extends Builder<T>> {
        /**
         * Gives this as the subclass type, so chained calls keep the subclass's builder type.
         */
        public abstract T self();

        public abstract GeneralImportOptions build();
    }

    protected GeneralImportOptions(Builder<?> builder) {
    }
}
