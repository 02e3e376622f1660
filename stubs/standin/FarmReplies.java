package standin;

import java.io.DataInputStream;
import java.io.IOException;

import unnamed.FarmController;

/**
 * Own-farm replies (pots, planting, water, fertilizer, tilling, bugs, harvest, money, pot
 * upgrades), computed from the Account's farm state, in the layouts GameMessageHandler reads.
 * A crop grows through -52 (growing) and -51 (flowering, drops money) to -49 (ripe) over
 * GROW_TIME seconds from planting. Thirst, bugs and money follow from the same clock (thirsty,
 * bugs, money). Refusals come as -50 messages.
 */
public final class FarmReplies {
    /** Seconds from planting to ripe (the flower catalog's grow time). */
    static final int GROW_TIME = 3600;
    /** Seconds from planting or the last watering until a crop is thirsty. */
    static final int THIRST_TIME = 600;
    /** Seconds from planting or the last catch until a crop has bugs (the first as it flowers). */
    static final int BUG_TIME = GROW_TIME / 2;
    /** Xu a farm-wide action (harvest, water, pick up money: all) costs. */
    static final int FARM_WIDE_COST = 5;
    /** Per currency 1..3 (Gold, Xu, Gcoin): upgrade price per pot level. */
    static final int[] UPGRADE_PRICE = {1000, 10, 5};
    /** Success percent of upgrading pot 1 and pot 2 (pot 3 is the best). */
    static final int[] UPGRADE_RATE = {0, 80, 50};
    static final int WORM = 1;

    private FarmReplies() {
    }

    public static void install(StandInServer s) {
        s.on(FarmController.PLACE_POT, (session, in) -> placePot(session, in.readInt(), in.readInt()));
        s.on(FarmController.STORE_POT, (session, in) -> placePot(session, in.readInt(), in.readInt()));
        s.on(FarmController.MOVE_PLOT, FarmReplies::movePot);
        s.on(FarmController.PLANT, FarmReplies::plant);
        s.on(FarmController.TILL, FarmReplies::till);
        s.on(FarmController.WATER, (session, in) -> session.account.wateredAt[in.readInt()] = System.currentTimeMillis());
        s.on(FarmController.WATER_ALL, FarmReplies::waterAll);
        s.on(FarmController.FERTILIZE, FarmReplies::fertilize);
        s.on(FarmController.CATCH_BUGS, FarmReplies::catchBugs);
        s.on(FarmController.HARVEST, (session, in) -> harvest(session, in.readInt(), true));
        s.on(FarmController.HARVEST_ALL, FarmReplies::harvestAll);
        s.on(FarmController.PICK_UP_MONEY, (session, in) -> pickUp(session, in.readInt(), in.readInt(), true));
        s.on(FarmController.PICK_UP_ALL_MONEY, FarmReplies::pickUpAll);
        s.on(FarmController.UPGRADE_POT, FarmReplies::upgrade);
    }

    /** The stage code of the crop in spot i (-1: none). */
    public static int stage(Account a, int i) {
        if (a.pots[i] == -1 || a.flowers[i] == -1) {
            return -1;
        }
        long age = (System.currentTimeMillis() - a.plantedAt[i]) / 1000;
        return age < GROW_TIME / 2 ? -52 : age < GROW_TIME ? -51 : -49;
    }

    /** Seconds since the later of planting and another time (ms) of spot i. */
    static long since(Account a, int i, long time) {
        return (System.currentTimeMillis() - Math.max(a.plantedAt[i], time)) / 1000;
    }

    /** A crop is thirsty THIRST_TIME seconds after it was planted or last watered. */
    public static boolean thirsty(Account a, int i) {
        return since(a, i, a.wateredAt[i]) >= THIRST_TIME;
    }

    /** A crop has bugs BUG_TIME seconds after it was planted or its bugs were last caught. */
    public static boolean bugs(Account a, int i) {
        return since(a, i, a.caughtAt[i]) >= BUG_TIME;
    }

    /** The Gold a crop drops as it flowers (20 x flower id), until it is picked up after that. */
    public static int money(Account a, int i) {
        int stage = stage(a, i);
        boolean picked = a.pickedAt[i] >= a.plantedAt[i] + GROW_TIME / 2 * 1000L;
        return stage == -52 || stage == -1 || picked ? 0 : 20 * a.flowers[i];
    }

    /** The crop part of spot i in the farm (-7): stage, seconds to ripe, water and bug flags. */
    public static void writeCrop(Reply r, Account a, int i) throws IOException {
        long left = GROW_TIME - (System.currentTimeMillis() - a.plantedAt[i]) / 1000;
        r.writeShort(stage(a, i));
        r.writeInt((int) Math.max(left, 0));
        r.writeInt(GROW_TIME);
        r.writeByte(thirsty(a, i) ? 1 : 0);
        r.writeByte(bugs(a, i) ? 1 : 0);
    }

    /** Adds experience; the level follows (level L starts at L(L-1)*50 exp). Returns the level. */
    static int addExp(Account a, int exp) {
        a.exp += exp;
        while (a.exp >= a.level * (a.level + 1) * 50) {
            a.level++;
        }
        return a.level;
    }

    /** -16: a pot from the bag into an empty spot, or (pot -1) the empty pot back to the bag. */
    static void placePot(Session session, int spot, int pot) throws IOException {
        Account a = session.account;
        if (pot == -1) {
            if (a.pots[spot] == -1 || a.flowers[spot] != -1) {
                LoginReplies.message(session, "Không cất được chậu này");
                return;
            }
            a.add(1, a.pots[spot], 1);
            a.pots[spot] = -1;
        } else {
            if (a.pots[spot] != -1 || a.count(1, pot) == 0) {
                LoginReplies.message(session, "Không đặt được chậu ở đây");
                return;
            }
            a.add(1, pot, -1);
            a.pots[spot] = (short) pot;
            a.flowers[spot] = -1;
        }
        Reply r = new Reply(-16);
        r.writeShort(spot);
        r.writeShort(pot);
        session.send(r);
    }

    /** -19: an empty pot to a free spot. */
    static void movePot(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        int from = in.readInt();
        int to = in.readInt();
        if (a.pots[from] == -1 || a.flowers[from] != -1 || a.pots[to] != -1) {
            LoginReplies.message(session, "Không di chuyển được đến vị trí này");
            return;
        }
        a.pots[to] = a.pots[from];
        a.pots[from] = -1;
        Reply r = new Reply(-19);
        r.writeShort(from);
        r.writeShort(to);
        session.send(r);
    }

    /** -17: a seed of the bag planted in an empty pot (the flower has the seed's id). */
    static void plant(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        int spot = in.readInt();
        int seed = in.readInt();
        if (a.pots[spot] == -1 || a.flowers[spot] != -1 || a.count(0, seed) == 0) {
            LoginReplies.message(session, "Không trồng được");
            return;
        }
        a.add(0, seed, -1);
        a.flowers[spot] = (short) seed;
        a.plantedAt[spot] = System.currentTimeMillis();
        a.quality[spot] = 0;
        cropReply(session, spot, seed, -52, seed);
    }

    static void cropReply(Session session, int spot, int flower, int stage, int seed) throws IOException {
        Reply r = new Reply(-17);
        r.writeShort(spot);
        r.writeShort(flower);
        r.writeShort(stage);
        r.writeByte(seed);
        session.send(r);
    }

    /** -17 with no flower: the crop is dug up. */
    static void till(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        int spot = in.readInt();
        if (stage(a, spot) == -1) {
            LoginReplies.message(session, "Chậu không có hoa");
            return;
        }
        a.flowers[spot] = -1;
        cropReply(session, spot, -1, 0, 0);
    }

    /** Takes the Xu of a farm-wide action; answers [z refused, i cost]. */
    static boolean payFarmWide(Session session, int replyType) throws IOException {
        Account a = session.account;
        Reply r = new Reply(replyType);
        boolean refused = a.xu < FARM_WIDE_COST;
        r.writeBoolean(refused);
        if (!refused) {
            a.xu -= FARM_WIDE_COST;
            r.writeInt(FARM_WIDE_COST);
        }
        session.send(r);
        return !refused;
    }

    static void waterAll(Session session, DataInputStream in) throws IOException {
        if (payFarmWide(session, -65)) {
            java.util.Arrays.fill(session.account.wateredAt, System.currentTimeMillis());
        }
    }

    /**
     * -15: a fertilizer of the bag on a crop not yet ripe shortens its time by 10 x id percent. The
     * game offers it on a crop it shows growing (-52): at once after a load, and after planting once
     * two thirds of the grow time have passed, by when the crop flowers (-51) here.
     */
    static void fertilize(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        int spot = in.readInt();
        int fertilizer = in.readInt();
        if (stage(a, spot) != -52 && stage(a, spot) != -51 || a.count(5, fertilizer) == 0) {
            LoginReplies.message(session, "Không bón phân được");
            return;
        }
        a.add(5, fertilizer, -1);
        int percent = 10 * fertilizer;
        long left = GROW_TIME * 1000L - (System.currentTimeMillis() - a.plantedAt[spot]);
        a.plantedAt[spot] -= left * percent / 100;
        a.quality[spot] += fertilizer;
        int exp = 2;
        Reply r = new Reply(-15);
        r.writeShort(spot);
        r.writeShort(percent);
        r.writeShort(fertilizer);
        r.writeShort(a.quality[spot]);
        r.writeShort(exp);
        r.writeInt(addExp(a, exp));
        session.send(r);
    }

    /** -23: the bugs of a crop (own or a friend's) become a worm in the catcher's bag. */
    static void catchBugs(Session session, DataInputStream in) throws IOException {
        Account owner = session.world().account(in.readInt());
        int spot = in.readInt();
        if (owner == null || stage(owner, spot) == -1 || !bugs(owner, spot)) {
            LoginReplies.message(session, "Cây không có sâu bọ");
            return;
        }
        owner.caughtAt[spot] = System.currentTimeMillis();
        session.account.add(4, WORM, 1);
        int exp = 1;
        Reply r = new Reply(-23);
        r.writeShort(spot);
        r.writeShort(WORM);
        r.writeShort(exp);
        r.writeInt(addExp(session.account, exp));
        session.send(r);
    }

    /** -10: a ripe crop sold (10 flowers at the catalog's sell price); the pot is left empty. */
    static void harvest(Session session, int spot, boolean tell) throws IOException {
        Account a = session.account;
        if (stage(a, spot) != -49) {
            if (tell) {
                LoginReplies.message(session, "Hoa chưa nở");
            }
            return;
        }
        int gold = 10 * ShopReplies.sellPrice(a.flowers[spot]);
        int exp = 5;
        a.flowers[spot] = -1;
        a.gold += gold;
        Reply r = new Reply(-10);
        r.writeShort(spot);
        r.writeInt(gold);
        r.writeInt(exp);
        r.writeInt(addExp(a, exp));
        r.writeByte(-99); // no item
        r.writeShort(0); // reputation
        session.send(r);
    }

    static void harvestAll(Session session, DataInputStream in) throws IOException {
        if (payFarmWide(session, -64)) {
            for (int i = 0; i < session.account.pots.length; i++) {
                harvest(session, i, false);
            }
        }
    }

    /** With auto-harvest on, the ripe crops are harvested when the own farm shows (-7) or the flag turns on. */
    static void autoHarvest(Session session) throws IOException {
        for (int i = 0; session.account.autoHarvest && i < session.account.pots.length; i++) {
            harvest(session, i, false);
        }
    }

    /** -11: the money a flowering or ripe crop dropped, picked up by the owner or a visitor. */
    static void pickUp(Session session, int ownerId, int spot, boolean tell) throws IOException {
        Account owner = session.world().account(ownerId);
        if (owner == null) {
            return;
        }
        int amount = money(owner, spot);
        if (amount == 0 && !tell) {
            return;
        }
        owner.pickedAt[spot] = System.currentTimeMillis();
        session.account.gold += amount;
        Reply r = new Reply(-11);
        r.writeInt(ownerId);
        r.writeShort(spot);
        r.writeInt(amount);
        session.send(r);
    }

    static void pickUpAll(Session session, DataInputStream in) throws IOException {
        if (payFarmWide(session, -66)) {
            for (int i = 0; i < session.account.pots.length; i++) {
                pickUp(session, session.account.id, i, false);
            }
        }
    }

    /**
     * -24: currency c (1 Gold, 2 Xu, 3 Gcoin) asks the quote (result c); -c confirms: paid, then
     * -c on success or -11c on failure. Result 0 (the client's "Có lỗi xảy ra") when the pot
     * can't be upgraded or the money or worms are short.
     */
    static void upgrade(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        int action = in.readInt();
        int spot = in.readInt();
        int c = Math.abs(action);
        int pot = a.pots[spot];
        int result = 0;
        int cost = 0;
        int worms = pot;
        int rate = 0;
        if (c >= 1 && c <= 3 && pot >= 1 && pot < UPGRADE_RATE.length) {
            cost = UPGRADE_PRICE[c - 1] * pot;
            rate = UPGRADE_RATE[pot];
            int[] money = {a.gold, a.xu, a.gcoin};
            if (money[c - 1] >= cost && a.count(4, WORM) >= worms) {
                result = action;
            }
        }
        if (result < 0) {
            a.addMoney(c, -cost);
            a.add(4, WORM, -worms);
            if (session.world().random.nextInt(100) < rate) {
                a.pots[spot]++;
            } else {
                result = -11 * c;
            }
        }
        Reply r = new Reply(-24);
        r.writeByte(result);
        r.writeShort(spot);
        r.writeShort(pot < 1 ? 1 : Math.min(pot + 1, 3));
        r.writeInt(cost);
        r.writeShort(WORM);
        r.writeShort(worms < 0 ? 0 : worms);
        r.writeShort(rate);
        session.send(r);
    }
}
