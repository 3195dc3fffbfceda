/*
 * Holds shared SchemaMigration instances, each pairing a start and end schema version with the
 * step that selects its statements. The pairs cover versions 1 to 12 in single steps, with gaps.
 */
package androidx.work.impl;

public abstract class WorkMigrations {
    public static final SchemaMigration migration1To2 = new SchemaMigration(1, 2, 0);
    public static final SchemaMigration migration3To4 = new SchemaMigration(3, 4, 1);
    public static final SchemaMigration migration4To5 = new SchemaMigration(4, 5, 2);
    public static final SchemaMigration migration6To7 = new SchemaMigration(6, 7, 3);
    public static final SchemaMigration migration7To8 = new SchemaMigration(7, 8, 4);
    public static final SchemaMigration migration8To9 = new SchemaMigration(8, 9, 5);
    public static final SchemaMigration migration11To12 = new SchemaMigration(11, 12, 6);
}
