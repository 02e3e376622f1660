package standin;

import java.io.DataInputStream;
import java.io.IOException;

import unnamed.FarmController;

/**
 * Farm replies of issue 8: decorations (-18, -20), feeding fish (-25), auto-harvest (-93), the
 * coral row (-13), quests (-8, -40, -41, -42, -9), the diary (-39), passwords and the protection
 * code (asked for by -26 before a request it guards), messages (-34); plus what the console sends
 * (Notices): the shark (-75), money and DV floats (-37, -95). All computed from the Account;
 * refusals come as -50.
 */
public final class FarmExtraReplies {
    private FarmExtraReplies() {
    }

    public static void install(StandInServer s) {
        s.on(FarmController.PLACE_DECORATION, FarmExtraReplies::placeDecoration);
        s.on(FarmController.STORE_DECORATION, FarmExtraReplies::storeDecoration);
        s.on(FarmController.MOVE_ANIMAL, FarmExtraReplies::moveDecoration);
        s.on(FarmController.FEED_PET, FarmExtraReplies::feed);
        s.on(FarmController.AUTO_HARVEST, FarmExtraReplies::autoHarvest);
        s.on(FarmController.CORAL_ROW, FarmExtraReplies::coralRow);
        s.on(FarmController.QUEST, (session, in) -> quest(session));
        s.on(FarmController.DAILY_QUEST, (session, in) -> dailyQuest(session));
        s.on(FarmController.QUEST_ACCEPT, (session, in) -> acceptDaily(session, 0));
        s.on(FarmController.QUEST_GOLD, (session, in) -> acceptDaily(session, 1));
        s.on(FarmController.QUEST_XU, (session, in) -> acceptDaily(session, 2));
        s.on(FarmController.QUEST_RESCUE, (session, in) -> rescueDaily(session));
        s.on(FarmController.DIARY, (session, in) -> diary(session));
        s.on(FarmController.PASSWORD, FarmExtraReplies::changePassword);
        s.on(FarmController.PROTECTION_CODE, FarmExtraReplies::setProtectionCode);
        s.on(FarmController.PROTECTION_CHECK, FarmExtraReplies::checkProtectionCode);
        s.on(FarmController.MESSAGE, (session, in) -> {
            int to = in.readInt();
            send(session.server, session.account, to, in.readUTF());
        });
    }

    private static Reply shorts(int type, int first, int second) throws IOException {
        Reply r = new Reply(type);
        r.writeShort(first);
        r.writeShort(second);
        return r;
    }

    /** placeDecoration(slot, toyId): a decoration (toy) from the inventory onto an empty slot. */
    static void placeDecoration(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        int slot = in.readInt();
        int toy = in.readInt();
        if (slot < 0 || slot >= a.decor.length || a.decor[slot] != -1 || a.count(3, toy) <= 0) {
            LoginReplies.message(session, "Không đặt được vật trang trí");
            return;
        }
        a.decor[slot] = (short) toy;
        a.add(3, toy, -1);
        a.diary.add("Bạn đã đặt vật trang trí");
        session.send(shorts(-18, slot, toy));
    }

    /** storeDecoration(slot, -1): the decoration back to the inventory. */
    static void storeDecoration(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        int slot = in.readInt();
        if (slot < 0 || slot >= a.decor.length || a.decor[slot] == -1) {
            LoginReplies.message(session, "Không có vật trang trí");
            return;
        }
        a.add(3, a.decor[slot], 1);
        a.decor[slot] = -1;
        session.send(shorts(-18, slot, -1));
    }

    static void moveDecoration(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        int from = in.readInt();
        int to = in.readInt();
        if (from < 0 || to < 0 || from >= a.decor.length || to >= a.decor.length || a.decor[from] == -1 || a.decor[to] != -1) {
            LoginReplies.message(session, "Không di chuyển được đến vị trí này");
            return;
        }
        a.decor[to] = a.decor[from];
        a.decor[from] = -1;
        session.send(shorts(-20, from, to));
    }

    /** Seconds from buying or the last feeding until an animal is hungry. */
    static final int HUNGER_TIME = 600;

    /** An animal is hungry HUNGER_TIME seconds after it was bought or last fed (never: hungry). */
    static boolean hungry(Account a, short id) {
        return (System.currentTimeMillis() - a.fedAt.getOrDefault(id, 0L)) / 1000 >= HUNGER_TIME;
    }

    /** feedPet(animalId): a hungry animal on the farm eats one worm (its catalog food, id 1). */
    static void feed(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        short id = (short) in.readInt();
        if (!a.animals.contains(id) || !hungry(a, id)) {
            LoginReplies.message(session, "Vật nuôi đã no!");
            return;
        }
        if (a.count(4, 1) <= 0) {
            LoginReplies.message(session, "Bạn không có thức ăn cho vật nuôi");
            return;
        }
        a.add(4, 1, -1);
        a.fedAt.put(id, System.currentTimeMillis());
        a.diary.add("Bạn đã cho cá ăn");
        Reply r = new Reply(-25);
        r.writeShort(id);
        session.send(r);
    }

    /** setAutoHarvest(0) asks for the terms (-93); setAutoHarvest(1) (after yes) switches auto-harvest. */
    static void autoHarvest(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        if (in.readInt() == 0) {
            Reply r = new Reply(-93);
            r.writeUTF("Tự động thu hoạch giúp bạn thu hoạch khi hoa chín. Bạn có muốn bật?");
            session.send(r);
            return;
        }
        a.autoHarvest = !a.autoHarvest;
        LoginReplies.message(session, a.autoHarvest ? "Đã bật tự động thu hoạch" : "Đã tắt tự động thu hoạch");
        FarmReplies.autoHarvest(session);
    }

    /** Price and level of the next coral row: rows (of 6 pots) times 2000 Gold, level = rows. */
    static int rowPrice(Account a) {
        return a.pots.length / 6 * 2000;
    }

    /** buyCoralRow(0): the price (-13 state 0); buyCoralRow(1): pay and add a row (-13 state 1). */
    static void coralRow(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        int state = in.readInt();
        int price = rowPrice(a);
        int level = a.pots.length / 6;
        if (state == 1) {
            if (a.gold < price) {
                LoginReplies.message(session, "Bạn không đủ Gold");
                return;
            }
            if (a.level < level) {
                LoginReplies.message(session, "Bạn chưa đủ cấp độ");
                return;
            }
            a.gold -= price;
            a.pots = grow(a.pots);
            a.flowers = grow(a.flowers);
            a.decor = grow(a.decor);
            a.plantedAt = java.util.Arrays.copyOf(a.plantedAt, a.pots.length);
            a.wateredAt = java.util.Arrays.copyOf(a.wateredAt, a.pots.length);
            a.caughtAt = java.util.Arrays.copyOf(a.caughtAt, a.pots.length);
            a.pickedAt = java.util.Arrays.copyOf(a.pickedAt, a.pots.length);
            a.quality = java.util.Arrays.copyOf(a.quality, a.pots.length);
            a.diary.add("Bạn đã mở tầng san hô mới");
        }
        Reply r = new Reply(-13);
        r.writeByte(state);
        r.writeInt(price);
        r.writeShort(level);
        session.send(r);
    }

    private static short[] grow(short[] row) {
        short[] longer = java.util.Arrays.copyOf(row, row.length + 6);
        java.util.Arrays.fill(longer, row.length, longer.length, (short) -1);
        return longer;
    }

    static int planted(Account a) {
        int n = 0;
        for (int i = 0; i < a.pots.length; i++) {
            if (a.pots[i] != -1 && a.flowers[i] != -1) {
                n++;
            }
        }
        return n;
    }

    private static void progress(Reply r, String name, int done, int target) throws IOException {
        r.writeByte(0);
        r.writeUTF(name);
        r.writeShort(done);
        r.writeUTF(String.valueOf(target));
    }

    private static void item(Reply r, int kind, int id, int n) throws IOException {
        r.writeByte(kind);
        r.writeShort(id);
        r.writeShort(n);
    }

    /** Main quest n: have n + 2 flowers growing. Open: -8; done: -9 with the reward. */
    static void quest(Session session) throws IOException {
        Account a = session.account;
        int n = a.quest;
        int target = n + 2;
        if (planted(a) < target) {
            Reply r = new Reply(-8);
            r.writeShort(n);
            r.writeShort(100 * n);
            r.writeShort(50 * n);
            r.writeShort(0);
            r.writeShort(1);
            item(r, 0, 1, 2);
            r.writeByte(1);
            progress(r, "Trồng hoa", planted(a), target);
            session.send(r);
            return;
        }
        a.quest++;
        a.diary.add("Bạn đã hoàn thành nhiệm vụ " + n);
        session.send(reward(a, -9, n, 100 * n, 0, 50 * n, 0, 1, 2));
    }

    /** Pays gold, xu and exp (the level follows exp) and the item: -9 / -42 layout. */
    static Reply reward(Account a, int type, int n, int gold, int xu, int exp, int kind, int id, int count) throws IOException {
        a.gold += gold;
        a.xu += xu;
        a.exp += exp;
        while (a.exp >= a.level * (a.level + 1) * 50) {
            a.level++;
        }
        a.add(kind, id, count);
        Reply r = new Reply(type);
        r.writeShort(n);
        r.writeShort(gold);
        r.writeShort(xu);
        r.writeShort(exp);
        r.writeInt(a.level);
        r.writeShort(1);
        item(r, kind, id, count);
        return r;
    }

    /**
     * Daily quest n: n + 3 flowers growing; taking it costs 100 Gold, rescue (finish) 5 * n Xu.
     * A taken quest whose target is reached is paid (-42) when its sheet is asked for.
     */
    static void dailyQuest(Session session) throws IOException {
        Account a = session.account;
        int n = a.dailyQuest;
        if (n != -1 && a.dailyAccepted && planted(a) >= n + 3) {
            finishDaily(session, n);
            return;
        }
        Reply r = new Reply(-40);
        r.writeByte(n);
        if (n != -1) {
            r.writeInt(200 * n);
            r.writeInt(20 * n);
            r.writeInt(0);
            r.writeInt(100); // to take it: Gold
            r.writeInt(0); // and Xu
            r.writeShort(1);
            item(r, 5, 1, 1);
            r.writeBoolean(a.dailyAccepted);
            r.writeShort(1);
            progress(r, "Trồng hoa", planted(a), n + 3);
            r.writeInt(5 * n); // rescue price in Xu
        }
        session.send(r);
    }

    /** Take today's quest: free (0), paying 100 Gold (1) or Xu (2); answered by -41 with the price paid. */
    static void acceptDaily(Session session, int currency) throws IOException {
        Account a = session.account;
        if (a.dailyQuest == -1 || a.dailyAccepted) {
            LoginReplies.message(session, "Bạn đã nhận nhiệm vụ này rồi");
            return;
        }
        int gold = currency == 1 ? 100 : 0;
        if (a.gold < gold) {
            LoginReplies.message(session, "Không đủ tiền");
            return;
        }
        a.gold -= gold;
        a.dailyAccepted = true;
        a.diary.add("Bạn đã nhận nhiệm vụ mỗi ngày " + a.dailyQuest);
        Reply r = new Reply(-41);
        r.writeShort(a.dailyQuest);
        r.writeInt(gold);
        r.writeInt(0);
        session.send(r);
    }

    /** "Cứu trợ": the system finishes the taken daily quest for 5 * n Xu; -42 pays its reward. */
    static void rescueDaily(Session session) throws IOException {
        Account a = session.account;
        int n = a.dailyQuest;
        if (n == -1 || !a.dailyAccepted) {
            LoginReplies.message(session, "Bạn chưa nhận nhiệm vụ");
            return;
        }
        if (a.xu < 5 * n) {
            LoginReplies.message(session, "Không đủ tiền");
            return;
        }
        a.xu -= 5 * n;
        finishDaily(session, n);
    }

    /** Daily quest n done: -42 pays its reward and the next one follows. */
    static void finishDaily(Session session, int n) throws IOException {
        Account a = session.account;
        a.dailyAccepted = false;
        a.dailyQuest = n < 3 ? n + 1 : -1;
        a.diary.add("Bạn đã hoàn thành nhiệm vụ mỗi ngày " + n);
        session.send(reward(a, -42, n, 200 * n, 0, 20 * n, 5, 1, 1));
    }

    static void diary(Session session) throws IOException {
        Account a = session.account;
        Reply r = new Reply(-39);
        r.writeShort(a.diary.size());
        for (String line : a.diary) {
            r.writeUTF(line);
        }
        session.send(r);
    }

    static void changePassword(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        String old = in.readUTF();
        String pass = in.readUTF();
        if (!a.pass.equals(old)) {
            LoginReplies.message(session, "Mật khẩu cũ không đúng");
            return;
        }
        a.pass = pass;
        LoginReplies.message(session, "Đổi mật khẩu thành công");
    }

    static void setProtectionCode(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        String old = in.readUTF();
        String code = in.readUTF();
        if (a.protectionCode != null && !a.protectionCode.equals(old)) {
            LoginReplies.message(session, "Mật khẩu bảo vệ cũ không đúng");
            return;
        }
        a.protectionCode = code;
        LoginReplies.message(session, "Cài đặt mật khẩu bảo vệ thành công");
    }

    /**
     * What the protection code guards (giving, selling, the Gcoin exchange): from an account that has
     * a code, the request waits for the code (-26) once a session.
     */
    static Handler guarded(Handler h) {
        return (session, in) -> {
            if (session.account.protectionCode == null || session.unlocked) {
                h.handle(session, in);
            } else {
                session.held = (ss, none) -> h.handle(ss, in);
                session.send(new Reply(-26));
            }
        };
    }

    /** The answer to the -26 prompt: the right code runs the request that waits for it. */
    static void checkProtectionCode(Session session, DataInputStream in) throws IOException {
        Account a = session.account;
        String code = in.readUTF();
        Handler held = session.held;
        session.held = null;
        session.unlocked = code.equals(a.protectionCode);
        if (session.unlocked && held != null) {
            held.handle(session, null);
        } else {
            LoginReplies.message(session, session.unlocked ? "Mã bảo vệ chính xác" : "Mã bảo vệ không đúng");
        }
    }

    /** Files a message in the receiver's inbox and, when online, sends it as -34. */
    public static void send(StandInServer server, Account from, int toId, String text) throws IOException {
        Account to = server.world.account(toId);
        if (to == null) {
            return;
        }
        to.inbox.add(from.user + ": " + text);
        Reply r = new Reply(-34);
        r.writeInt(from.id);
        r.writeUTF(from.user);
        r.writeUTF(text);
        r.writeUTF("");
        sendTo(server, to, r);
    }

    static void sendTo(StandInServer server, Account a, Reply r) throws IOException {
        for (Session s : server.sessions) {
            if (s.account == a) {
                s.send(r);
            }
        }
    }

    /**
     * The shark comes (-75): a guard fish (8) on the farm kills it (result 1: 500 Gold and 10 DV);
     * else it takes the mermaid (9) (result 2).
     */
    public static void shark(StandInServer server, Account a) throws IOException {
        Reply r = new Reply(-75);
        if (a.animals.contains((short) 8)) {
            a.gold += 500;
            a.reputation += 10;
            r.writeByte(1);
            r.writeByte(-1);
            r.writeShort(1);
            r.writeInt(500);
            r.writeShort(10);
        } else {
            a.animals.remove(Short.valueOf((short) 9));
            r.writeByte(2);
        }
        sendTo(server, a, r);
    }

    /** A gain paid by the server: -37 (currency 1 Gold, 2 Xu, 3 Gcoin) and -95 for DV. */
    public static void gain(StandInServer server, Account a, int currency, int amount, int reputation) throws IOException {
        a.addMoney(currency, amount);
        Reply r = new Reply(-37);
        r.writeByte(currency);
        r.writeInt(amount);
        sendTo(server, a, r);
        a.reputation += reputation;
        r = new Reply(-95);
        r.writeInt(reputation);
        sendTo(server, a, r);
    }
}
