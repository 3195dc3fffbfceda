package coil3.decode;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import app.db.dao.RoomQueryFunction;

import com.google.android.gms.internal.measurement.MyListDaoImpl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.utils.NetworkClient;

/**
 * R8 lambda group: one Callable per kind over a captured owner. Kind 5 checks a backup stream URL,
 * kind 6 counts the My List rows, kind 7 lists every stored IPTV server (owner: the AppDatabase).
 */
public final class BlockingLookup implements Callable {
    public final Object owner;
    public final int kind;

    public BlockingLookup(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 7:
                return DBUtil.performBlocking((RoomDatabase) this.owner, true, false, connection -> {
                    ArrayList<Integer> ids = new ArrayList<>();
                    SQLiteStatement statement = connection.prepare("SELECT id FROM server_entity");
                    try {
                        while (statement.step()) {
                            ids.add((int) statement.getLong(0));
                        }
                    } finally {
                        statement.close();
                    }
                    ArrayList<ServerEntity> servers = new ArrayList<>();
                    for (Integer id : ids) {
                        servers.add((ServerEntity) new RoomQueryFunction(id, 6).invoke(connection));
                    }
                    return servers;
                });
            case 5: {
                // Whether the backup stream answers (owner: its URL); the caller waits 2 s at most.
                NetworkClient.getInstance();
                try (Response response = NetworkClient.httpClient.newCall(new Request.Builder().url((String) this.owner).head().build()).execute()) {
                    return response.isSuccessful();
                }
            }
            case 6:
                // How many rows my_list holds (owner: the MyListDao).
                return DBUtil.performBlocking(((MyListDaoImpl) this.owner).database, true, false, connection -> {
                    SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM my_list");
                    try {
                        return statement.step() ? (int) statement.getLong(0) : 0;
                    } finally {
                        statement.close();
                    }
                });
            default:
                throw new IllegalArgumentException("BlockingLookup kind " + this.kind);
        }
    }
}
