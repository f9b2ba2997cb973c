/*
 * Base for constants that carry a name fixed at construction, which toString returns unchanged.
 */
package talvatra;

/** A constant known by its name. */
public abstract class NamedConstant {
    private final String name;

    protected NamedConstant(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
