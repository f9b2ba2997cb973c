package talvatra;

/** A revision as Subversion names it: a number or a keyword such as BASE, HEAD or WORKING. */
public record RevisionRef(String revision) {
}
