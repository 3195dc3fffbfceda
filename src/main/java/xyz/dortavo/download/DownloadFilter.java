package xyz.dortavo.download;


// Tests a download file against an integer value; the check is picked by type.
public final class DownloadFilter implements com.annimon.stream.function.Predicate {

    public final int type;
    public final Integer value;

    public DownloadFilter(int type, Integer value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public boolean test(Object o) {
        // Every branch casts the argument to DownloadFile, so testing any other object throws
        // ClassCastException. Types other than 0 and 1 check the id.
        return switch (this.type) {
            case 0 -> DownloadManager.matchesEpisodeOrVideo(this.value, (DownloadFile) o);
            case 1 -> DownloadManager.matchesEpisodeOrVideoKey(this.value, (DownloadFile) o);
            default -> DownloadManager.hasId(this.value, (DownloadFile) o);
        };
    }
}
