package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** In-memory state of the stand-in server. */
public class World {
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private int nextId = 1000;
    /** Catalog versions by type (-4) and image versions by slot (-68): a changed one is fetched again. */
    public final int[] catalogVersions = {1, 1, 1, 1, 1, 1, 1, 1};
    public final int[] imageVersions = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    /** Rolls for pot upgrades (FarmReplies). */
    public java.util.Random random = new java.util.Random();

    public World() {
        register("demo", "123456");
        FriendReplies.addPlayers(this);
    }

    public synchronized Account account(String user) {
        return accounts.get(user);
    }

    public synchronized Account account(int id) {
        for (Account a : accounts.values()) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    public synchronized java.util.List<Account> accounts() {
        return new java.util.ArrayList<>(accounts.values());
    }

    /** Returns null when the name is taken. */
    public synchronized Account register(String user, String pass) {
        if (accounts.containsKey(user)) {
            return null;
        }
        Account a = new Account(nextId++, user, pass);
        accounts.put(user, a);
        return a;
    }
}
