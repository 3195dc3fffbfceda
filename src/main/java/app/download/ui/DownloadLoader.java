/*
 * Loads downloads in two steps across threads: mode 0 runs query on the calling executor thread,
 * then posts a mode-1 copy to the UI thread, which calls showDownloads.
 */
package app.download.ui;

public final class DownloadLoader implements Runnable {

    final private int mode;
    final private DownloadFragment fragment;

    public DownloadLoader(DownloadFragment fragment, int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                fragment.query();
                // The second step is posted to the UI thread because showDownloads changes views
                // and the adapter.
                fragment.requireActivity().runOnUiThread(new DownloadLoader(fragment,1));
                break;
            default:
                fragment.showDownloads();
                break;
        }
    }
}
