package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** In-memory state of the stand-in server. */
public class World {
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private int nextId = 1000;

    public World() {
        register("demo", "123456");
        tables();
    }

    /** Game rooms, one table each (TableReplies), and the stand-in players who sit at them. */
    public final List<Table> tables = new ArrayList<>();
    public final List<Account> bots = new ArrayList<>();
    /** The cards of the next deal in seat order, when set (then used once); else shuffled. */
    public List<Integer> deck;
    public int turnSeconds = 20;
    public final Random random = new Random();
    /** A chat line holding one of these mutes its sender. */
    public String[] bannedWords = {"đồ ngốc"};

    private void tables() {
        for (String name : new String[] {"An", "Bình", "Cúc", "Dũng", "Mèo"}) {
            Account bot = register(name, "");
            bot.gcoin = 5000;
            bot.level = 3;
            bots.add(bot);
        }
        Table chat = new Table(1, 1, "Phòng Chat 1", 0, 0, 2);
        chat.sit(bots.get(4));
        tables.add(chat);
        Table waiting = new Table(2, 1, "Bàn chờ", 0, 100, 4);
        waiting.sit(bots.get(0));
        waiting.sit(bots.get(1));
        waiting.ready[1] = true;
        tables.add(waiting);
        tables.add(new Table(2, 2, "Phòng thường", 0, 100, 4));
        tables.add(new Table(2, 3, "Phòng VIP", 1000, 1000, 4));
        tables.add(new Table(3, 1, "Phòng 1", 0, 0, 0));
        tables.add(new Table(4, 1, "Phòng 1", 0, 0, 0));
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
