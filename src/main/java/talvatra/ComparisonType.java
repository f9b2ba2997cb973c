package talvatra;

/** What a comparison sets side by side. */
public enum ComparisonType {
    /** The working copy against its base revision. */
    LOCAL_CHANGES,
    /** Two revisions of the repository. */
    REVISIONS
}
