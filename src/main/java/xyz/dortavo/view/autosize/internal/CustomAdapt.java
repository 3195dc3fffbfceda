package xyz.dortavo.view.autosize.internal;

/** An activity that scales its layout against its own design size instead of the global one. */
public interface CustomAdapt {
    /** True: getSizeInDp is the design width; false: the design height. */
    boolean isBaseOnWidth();

    /** Design size in dp; 0 takes the global design size. */
    float getSizeInDp();
}
