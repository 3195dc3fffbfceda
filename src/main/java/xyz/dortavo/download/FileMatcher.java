package xyz.dortavo.download;


import xyz.dortavo.download.info.FileInfo;

// Tests an object against a stored target; the check is picked by type.
public final class FileMatcher implements com.annimon.stream.function.Predicate {

    public final int type;
    public final Object target;

    public FileMatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean test(Object o) {
        // Type 0 needs a String target and a DownloadFile argument. Any other type needs a
        // DownloadFile target and a FileInfo argument, or the casts throw.
        if (this.type == 0) {
            return DownloadMatchers.matches((String) this.target, (DownloadFile) o);
        }
        return DownloadManager.matchesFileInfo((DownloadFile) this.target, (FileInfo) o);
    }
}
