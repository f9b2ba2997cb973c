package talvatra;

/** A type a ViewHost hands out; nothing in the program implements it yet. */
public interface ChangeGroup {
}
