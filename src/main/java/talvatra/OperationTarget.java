package talvatra;

/** The item an operation works on, by its path as the client reports it. */
public record OperationTarget(String path) {
    @Override
    public String toString() {
        // Prints as the bare path, so it can go straight into messages.
        return this.path;
    }
}
