package talvatra;

/** Identifies the row of a table a command applies to. */
public record RowId(long value) {
}
