package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One player of the stand-in world. */
public class Account {
    public final int id;
    public final String user;
    public String pass;
    public int level = 1;
    public int gold = 5000;
    public int xu = 50;
    public int gcoin = 0;
    public int exp = 0;
    /** The game chosen from the social menu (-67), 0 on the farm. */
    public int mode;
    /** Per farm spot: pot id or -1 (no pot). The farm has rows of 6. */
    public short[] pots = {1, 1, 1, 1, 1, 1, -1, -1, -1, -1, -1, -1};
    /** Per farm spot: flower id growing in the pot, or -1. */
    public short[] flowers = {1, 2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * Per farm spot: when the flower was planted, last watered, its bugs last caught and its money
     * last picked up (ms; 0 never), from which FarmReplies derives thirst, bugs and money; quality.
     */
    public long[] plantedAt = new long[12];
    public long[] wateredAt = new long[12];
    public long[] caughtAt = new long[12];
    public long[] pickedAt = new long[12];
    public short[] quality = new short[12];
    /** Animals/fish on the farm: catalog-2 ids. */
    public List<Short> animals = new ArrayList<>();
    /** Inventory: {kind (catalog type), id, count}. */
    public List<int[]> items = new ArrayList<>();
    /** Per decoration slot (one row fewer than pots): toy id or -1. */
    public short[] decor = {-1, -1, -1, -1, -1, -1};
    /** Per animal: when it was last bought or fed (ms; none: never), whence FarmExtraReplies.hungry. */
    public Map<Short, Long> fedAt = new HashMap<>();
    public int reputation;
    public boolean autoHarvest;
    /** Protection code, or null when none is set. */
    public String protectionCode;
    /** Number of the main quest in progress. */
    public int quest = 1;
    /** Number of today's daily quest, -1 when all are done; accepted once paid for. */
    public int dailyQuest = 1;
    public boolean dailyAccepted;
    public List<String> diary = new ArrayList<>();
    /** Messages received: "sender: text". */
    public List<String> inbox = new ArrayList<>();
    /** Friends, requests from others (ids), profile and ranking scores (FriendReplies). */
    public java.util.Set<Integer> friends = new java.util.LinkedHashSet<>();
    public java.util.Set<Integer> requests = new java.util.LinkedHashSet<>();
    public boolean male = true;
    public boolean online = true;
    public boolean acceptsFriends = true;
    public String hint = "";
    public String hint2 = "";
    public String place = "";
    public int age;
    public int stolen;
    public int crane;
    public int fame;

    public int avatar = 1;
    /** Hoàng Hạc points. */
    public int points = 0;

    /** Count of an inventory item (0 when none); a fish (kind 2) counts 1 while in the pond. */
    public synchronized int count(int kind, int id) {
        if (kind == 2) {
            return animals.contains((short) id) ? 1 : 0;
        }
        for (int[] item : items) {
            if (item[0] == kind && item[1] == id) {
                return item[2];
            }
        }
        return 0;
    }

    /**
     * Adds (or with a negative n takes) n of an item; a stack that reaches 0 is dropped. A fish
     * (kind 2) joins the pond fed, as the phone shows it, or leaves it.
     */
    public synchronized void add(int kind, int id, int n) {
        if (kind == 2) {
            if (n < 0) {
                animals.remove(Short.valueOf((short) id));
            } else if (!animals.contains((short) id)) {
                animals.add((short) id);
                fedAt.put((short) id, System.currentTimeMillis());
            }
            return;
        }
        for (int[] item : items) {
            if (item[0] == kind && item[1] == id) {
                item[2] += n;
                if (item[2] <= 0) {
                    items.remove(item);
                }
                return;
            }
        }
        if (n > 0) {
            items.add(new int[] {kind, id, n});
        }
    }

    /** Adds n (or with a negative n takes) to the money of a currency: 1 Gold, 2 Xu, else Gcoin. */
    public synchronized void addMoney(int currency, int n) {
        if (currency == 1) {
            gold += n;
        } else if (currency == 2) {
            xu += n;
        } else {
            gcoin += n;
        }
    }

    public Account(int id, String user, String pass) {
        this.id = id;
        this.user = user;
        this.pass = pass;
        java.util.Arrays.fill(plantedAt, System.currentTimeMillis());
        animals.add((short) 1);
        items.add(new int[] {0, 1, 5});
        items.add(new int[] {1, 1, 2});
        items.add(new int[] {5, 1, 3});
    }
}
