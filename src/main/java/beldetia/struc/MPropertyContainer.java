package beldetia.struc;

/**
 * The properties of a record; a Sybyl record has none.
 */
public class MPropertyContainer {
}
