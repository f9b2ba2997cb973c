package talvatra;

/** A command by name, as an ActionHandler receives it. */
public record CommandAction(String name) {
}
