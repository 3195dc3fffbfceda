package xyz.dortavo.api.viewmodel;

/** Set once at start; while one is set, API errors also close the progress dialog and show a tip. */
public interface ErrorHandler {
}
