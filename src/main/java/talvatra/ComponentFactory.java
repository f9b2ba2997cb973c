package talvatra;

/** Creates an extra control of the button bar in the given composite. */
@FunctionalInterface
interface ComponentFactory {
    /**
     * Called with the composite to build into; returns the control it created.
     */
    Object createComponent(Object parent);
}
