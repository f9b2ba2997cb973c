package talvatra;

/** Not part of this program: no instance is made. */
public interface Bookmarks {
}
