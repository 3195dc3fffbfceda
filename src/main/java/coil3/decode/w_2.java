package coil3.decode;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import app.db.dao.RoomQueryFunction;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import xyz.dortavo.api.database.entity.ServerEntity;

/**
 * R8 lambda group: one Callable per kind over a captured owner. Kind 7 lists every stored IPTV
 * server (owner: the AppDatabase); other kinds are added by their callers' parts.
 */
public final class w_2 implements Callable {
    public final Object a;
    public final int b;

    public w_2(Object owner, int kind) {
        this.a = owner;
        this.b = kind;
    }

    @Override
    public final Object call() {
        switch (this.b) {
            case 7:
                return DBUtil.performBlocking((RoomDatabase) this.a, true, false, connection -> {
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
            default:
                throw new IllegalArgumentException("w_2 kind " + this.b);
        }
    }
}
