/*
 * Each method receives a FlagReader, and most also take a value to apply: an option object, a
 * boolean, an int or long, a low/high range, an int triple with a step, or a level.
 */
package app.config;

public interface ValueWriter{
    void writeMode(FlagReader r);
    void writeActive(FlagReader r);
    void writeVisible(FlagReader r);
    void writeLevel(FlagReader r);

    void applyOption(FlagReader r, com.bykv.vk.openvk.fm.fm.fm.lb.a_2 opt);
    void applyFlag(FlagReader r, boolean on);

    void applyInt(FlagReader r, int v);
    void applyLong(FlagReader r, long v);
    void applyIntRange(FlagReader r, int lo, int hi);
    void applyLongRange(FlagReader r, long lo, long hi);
    void applyIntBox(FlagReader r, int lo, int hi, int step);
    void applyDefaults(FlagReader r);
    void writeVisibleLevel(FlagReader r, int level);
}
