package talvatra;

/** How rich text is rendered; no option is defined yet. */
public interface RenderOptions {
}
