package selection;

/** Marker for contracts whose items can be selected; declares no members. */
public interface Selectable {
}
