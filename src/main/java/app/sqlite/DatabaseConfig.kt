package app.sqlite

import android.content.Context

class DatabaseConfig (val context: Context) {

    /**  Name of the database file, or null. */
    var name: String? = null


    /**  The delegate to receive callbacks about database lifecycle events. */
    var callback: DatabaseCallback? = null


    /**  If true, the db file will be stored in no backup directory. */
    var noBackupDirectory = false

    constructor(
        context: Context,
        name: String?,
        callback: DatabaseCallback?,
        useNoBackupDirectory: Boolean
    ) : this(context) {
        this.name = name
        this.callback = callback
        noBackupDirectory = useNoBackupDirectory
    }

    /**
     * Returns a new config with the same values after validating them. This instance is unchanged.
     */
    fun build(): DatabaseConfig {
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        // A null or empty name is allowed only when the no-backup directory is off.
        require(!(noBackupDirectory && name.isNullOrEmpty())) { "Must set a non-null database name to a configuration that uses the no backup directory." }
        return DatabaseConfig(context, name, callback, noBackupDirectory)
    }
}
