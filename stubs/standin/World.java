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
    /** Catalog versions by type (-4) and image versions by slot (-68): a changed one is fetched again. */
    public final int[] catalogVersions = {1, 1, 1, 1, 1, 1, 1, 1};
    public final int[] imageVersions = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    /** Rolls for pot upgrades (FarmReplies). */
    public java.util.Random random = new java.util.Random();
    /** Lucky wheel: version, and its cells {kind, id, count} (4 sides of luckyCells.length / 4). */
    public int luckyVersion = 1;
    public int[][] luckyCells = {
        {0, 1, 2}, {0, 2, 1}, {1, 1, 1}, {3, 40, 1}, {4, 1, 3}, {5, 1, 2}, {0, 3, 1}, {6, 1, 1}};
    /** Gold a spin costs. */
    public int spinCost = 100;
    /** What a lucky box (toy 67) holds: {kind, id, count}; kind -1 is money (id 1 Gold, 2 Xu). */
    public int[][] luckyBox = {{0, 1, 2}, {-1, 1, 100}};
    /** Shell (special item 7) offers: {shells, kind, id, count}. */
    public int[][] shellOffers = {{5, 1, 2, 1}, {10, 3, 40, 1}};
    /** Cranes (toys 59-64) per pot in the -81 exchange, and exp and points per crane. */
    public int cranesPerPot = 5;
    public int expPerCrane = 10;
    public int pointsPerCrane = 1;
    /** Gold per bánh chưng (toy 40). */
    public int goldPerCake = 50;
    /** Special items one crane (toy 59) is folded from (-90/-83). */
    public int[] craneParts = {1, 2, 3, 4, 5};
    /** "Nạp Tiền" options {text, title (code), note (number), hint}. */
    public String[][] topUpOptions = {
        {"Nạp 15.000đ qua SMS", "FARM NAP", "8703", "15"},
        {"Thẻ cào Viettel", "VT", "thecao", "1"}};
    /** Card top-ups asked for, {code, serial, card number}: billing never pays them. */
    public final java.util.List<String[]> cardTopUps = new java.util.ArrayList<>();

    public World() {
        register("demo", "123456");
        FriendReplies.addPlayers(this);
        tables();
    }

    /** Game rooms, one table each (TableReplies), and the stand-in players who sit at them. */
    public final List<Table> tables = new ArrayList<>();
    public final List<Account> bots = new ArrayList<>();
    /** The cards of the next deal in seat order, when set (then used once); else shuffled. */
    public List<Integer> deck;
    public int turnSeconds = 20;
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
