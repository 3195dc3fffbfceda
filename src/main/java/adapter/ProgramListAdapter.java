package adapter;

/**
 * The EPG grid's programme rows. scrollOffset is the horizontal offset shared by every row and the
 * time line, so a row bound later starts at the same time as the others.
 */
public final class ProgramListAdapter {
    public int scrollOffset;
}
