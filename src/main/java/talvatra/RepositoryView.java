package talvatra;

/** The repository as the version-control actions see it; they are not part of this program. */
public final class RepositoryView {
}
