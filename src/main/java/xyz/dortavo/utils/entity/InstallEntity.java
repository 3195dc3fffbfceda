/*
 * Holds one update APK's two file paths, version name, download URL and force flag. The two paths
 * have setters and can change after construction; the other three fields are set only by the
 * constructor.
 */
package xyz.dortavo.utils.entity;

/**
 * A downloaded update APK: where it was saved (source), where it was copied for install, and its
 * version.
 */
public class InstallEntity {
    private String installPath;
    private String sourcePath;
    private String versionName;
    private String fileUrl;
    private boolean forceUpdate;

    /**
     * Install path comes before source path, and both are Strings, so passing them in the wrong
     * order still compiles and silently swaps them.
     */
    public InstallEntity(String installPath, String sourcePath, String versionName, String fileUrl, boolean forceUpdate) {
        this.installPath = installPath;
        this.sourcePath = sourcePath;
        this.versionName = versionName;
        this.fileUrl = fileUrl;
        this.forceUpdate = forceUpdate;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
